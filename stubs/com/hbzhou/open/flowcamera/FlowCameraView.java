/*
 * Stand-in for the camera view of com.hbzhou.open.flowcamera (a camera library, not served; the
 * camera device is not rebuilt). A tap writes a blank picture file and reports captureSuccess, a
 * long press writes a blank video file and reports recordSuccess; the child "返回" is the left button.
 */
package com.hbzhou.open.flowcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.hbzhou.open.flowcamera.listener.FlowCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FlowCameraView extends FrameLayout {

    public interface ClickListener {
        void onClick();
    }

    private FlowCameraListener flowCameraListener;
    private ClickListener leftClickListener;
    private LifecycleOwner lifecycleOwner;
    private int captureMode;
    private int recordVideoMaxTime;

    public FlowCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        TextView left = new TextView(context);
        left.setText("返回");
        left.setTextColor(Color.WHITE);
        left.setPadding(30, 30, 30, 30);
        left.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick();
            }
        });
        addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        setOnClickListener(v -> capture("jpg", false));
        setOnLongClickListener(v -> capture("mp4", true));
    }

    public void setBindToLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /**
     * The mode is only stored in this stub, so taps still take pictures and long presses still
     * record whatever it is, while in the library it limits the capture button to pictures, videos
     * or both.
     */
    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    public void setRecordVideoMaxTime(int seconds) {
        recordVideoMaxTime = seconds;
    }

    public void setFlowCameraListener(FlowCameraListener listener) {
        flowCameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    private boolean capture(String suffix, boolean video) {
        if (flowCameraListener == null) {
            return false;
        }
        File file = new File(getContext().getCacheDir(), System.currentTimeMillis() + "." + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!video) {
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            flowCameraListener.onError(0, e.getMessage(), e);
            return true;
        }
        if (video) {
            flowCameraListener.recordSuccess(file);
        } else {
            flowCameraListener.captureSuccess(file);
        }
        return true;
    }
}
