/*
 * Robolectric checks of CameraActivity2's three outcomes and of NoticList's setup. Each camera
 * case builds a fresh activity, acts on the flowCamera view group, and reads the result the
 * activity set before finishing. The notice case checks that the recycler received a layout
 * manager and that back closes the screen.
 */
package com.example.administrator.bangya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.bangya.im.activity.CameraActivity2;
import com.example.administrator.bangya.notice.NoticList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The camera's results and the notice list. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndNoticeTest {

    private ViewGroup camera(ActivityController<CameraActivity2> controller) {
        return controller.get().findViewById(R.id.flowCamera);
    }

    /**
     * A click gives result 11 with an imagePath naming an existing file, and a long click gives 12
     * with a videoPath. A click on the first child cancels. The paths are only checked to exist as
     * files, not for their content.
     */
    @Test
    public void photoVideoAndLeftButtonGiveTheirResults() {
        ActivityController<CameraActivity2> photo = Robolectric.buildActivity(CameraActivity2.class).setup();
        camera(photo).performClick();
        assertTrue(photo.get().isFinishing());
        assertEquals(11, shadowOf(photo.get()).getResultCode());
        String imagePath = shadowOf(photo.get()).getResultIntent().getStringExtra("imagePath");
        assertTrue(new File(imagePath).isFile());

        ActivityController<CameraActivity2> video = Robolectric.buildActivity(CameraActivity2.class).setup();
        camera(video).performLongClick();
        assertEquals(12, shadowOf(video.get()).getResultCode());
        assertTrue(new File(shadowOf(video.get()).getResultIntent().getStringExtra("videoPath")).isFile());

        ActivityController<CameraActivity2> left = Robolectric.buildActivity(CameraActivity2.class).setup();
        // The first child of flowCamera acts as the left button.
        camera(left).getChildAt(0).performClick();
        assertTrue(left.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left.get()).getResultCode());
    }

    @Test
    public void noticeListBindsItsViewsAndBackCloses() {
        NoticList noticList = Robolectric.buildActivity(NoticList.class).setup().get();
        RecyclerView recycler = noticList.findViewById(R.id.unread_call_recycler);
        // A non-null layout manager shows the recycler was set up during activity setup.
        assertTrue(recycler.getLayoutManager() != null);
        noticList.findViewById(R.id.go_back).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce re-enables clicks on the next idle
        assertTrue(noticList.isFinishing());
    }
}
