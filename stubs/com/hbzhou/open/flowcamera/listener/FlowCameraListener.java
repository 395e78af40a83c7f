/*
 * Stand-in for the listener of com.hbzhou.open.flowcamera (a camera library, not served).
 */
package com.hbzhou.open.flowcamera.listener;

import java.io.File;

public interface FlowCameraListener {
    void onError(int videoCaptureError, String message, Throwable cause);

    void recordSuccess(File file);

    void captureSuccess(File file);
}
