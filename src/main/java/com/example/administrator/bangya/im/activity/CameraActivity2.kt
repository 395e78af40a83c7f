/*
 * Hosts a FlowCameraView that takes a photo or records a video, then returns the saved file's
 * absolute path to the launching activity and closes. onCreate configures the view and registers a
 * listener. The listener's success callbacks put the path in a result Intent under "imagePath" or
 * "videoPath", with result code 11 or 12. Errors are only logged, and the screen stays open.
 */
package com.example.administrator.bangya.im.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.administrator.bangya.R
import com.hbzhou.open.flowcamera.FlowCameraView
import com.hbzhou.open.flowcamera.listener.FlowCameraListener
import com.hbzhou.open.flowcamera.util.LogUtil

import java.io.File

class CameraActivity2 : AppCompatActivity() {

    /**
     * Result codes passed to setResult; a caller reading the result tells a photo from a video by
     * these values.
     */
    var CAPTURE_SUCCESS = 11;
    var RECORD_SUCCESS = 12;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera2)

        val flowCameraView = findViewById<FlowCameraView>(R.id.flowCamera)
        //绑定生命周期
        flowCameraView.setBindToLifecycle(this)
        //设置拍照或录像模式
        flowCameraView.setCaptureMode(259)
        //设置录制视频最大时长
        flowCameraView.setRecordVideoMaxTime(15);//15秒

        flowCameraView.setFlowCameraListener(object : FlowCameraListener {
            // Sets no result and does not finish, so the user can retry.
            override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                LogUtil.e("$videoCaptureError"+"----"+message+"---"+cause)
            }

            override fun recordSuccess(file: File) {
                //file录制结果，返回本地路径
                val intent = Intent()
                intent.putExtra("videoPath", file.absolutePath)
                // setResult must come before finish so this Intent reaches the caller.
                setResult(RECORD_SUCCESS, intent)
                finish()
            }

            override fun captureSuccess(file: File) {
                //file拍照结果，返回本地路径
                val intent = Intent()
                intent.putExtra("imagePath", file.absolutePath)
                setResult(CAPTURE_SUCCESS, intent)
                finish()
            }

        })

        /**左按钮返回图标**/
        flowCameraView.setLeftClickListener {
            // Finishing without setResult leaves the default RESULT_CANCELED and no path extra.
            finish()
        }
    }
}
