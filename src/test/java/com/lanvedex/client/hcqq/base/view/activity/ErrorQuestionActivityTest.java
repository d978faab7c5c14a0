/*
 * Robolectric tests of the wrong-question book screen, run against the class-rule server. Each
 * test logs in its own user id, opens the activity and waits until questions load or the empty
 * view shows. Helpers read or answer the question on the current ViewPager page and confirm or
 * cancel the delete dialog from the options menu. The tests check the title counter, the result
 * screen, and that the server keeps deletions across reopening.
 */
package com.lanvedex.client.hcqq.base.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedex.client.core.network.code.HandleCode;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.hcqq.R;
import com.lanvedex.client.hcqq.TestServer;
import com.lanvedex.client.hcqq.base.request.api.ErrorDelApi;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ErrorQuestionActivityTest {

    @ClassRule
    public static final TestServer SERVER = new TestServer();

    /**
     * Kept so that a test can deliver a new intent to the same activity instance.
     */
    ActivityController<ErrorQuestionActivity> controller;

    ErrorQuestionActivity open(String userId) throws Exception {
        TestServer.login(userId);
        controller = Robolectric.buildActivity(ErrorQuestionActivity.class).setup();
        ErrorQuestionActivity activity = controller.get();
        // Loading ends either with a non-empty list or with the empty view visible, and one of
        // them must hold within the await limit.
        TestServer.await(() -> !activity.questions.isEmpty() || activity.mEmptyView.getVisibility() == View.VISIBLE);
        return activity;
    }

    static String question(ErrorQuestionActivity activity) {
        // The visible page is the view of the fragment at the ViewPager's current index.
        View page = activity.fragments.get(activity.mViewPager.getCurrentItem()).getView();
        return ((TextView) page.findViewById(R.id.tv_question)).getText().toString();
    }

    /**
     * option is a 0-based child index inside lyt_options.
     */
    static void answer(ErrorQuestionActivity activity, int option) {
        View page = activity.fragments.get(activity.mViewPager.getCurrentItem()).getView();
        ((LinearLayout) page.findViewById(R.id.lyt_options)).getChildAt(option).performClick();
    }

    static void clickDialog(ErrorQuestionActivity activity, String button) {
        shadowOf(activity).clickMenuItem(R.id.action_del);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> views = new ArrayList<>();
        // Finds the dialog button by its label text, clicks the first match, and checks that the
        // click dismissed the dialog.
        dialog.getWindow().getDecorView().findViewsWithText(views, button, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void practiseRoundAndAgain() throws Exception {
        ErrorQuestionActivity activity = open("practise");
        // The title shows position/total, so the first of 3 reads 1/3; answering moves to the next
        // question.
        assertEquals("我的错题（1/3）", activity.getTitle().toString());
        assertEquals("1 + 1 = ?", question(activity));

        answer(activity, 1);
        assertEquals("我的错题（2/3）", activity.getTitle().toString());
        assertEquals("水的化学式是？", question(activity));
        answer(activity, 2);
        // After answers 1, 2 and 2 the round ends and ErrorResultActivity starts. Its intent is
        // built into a real activity to read the score: 2 right of 3.
        answer(activity, 2);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ErrorResultActivity.class.getName(), result.getComponent().getClassName());
        ErrorResultActivity resultActivity = Robolectric.buildActivity(ErrorResultActivity.class, result).setup().get();
        assertEquals("答对 2 题，共 3 题", resultActivity.mTvResult.getText().toString());

        resultActivity.findViewById(R.id.btn_again).performClick();
        Intent again = shadowOf(resultActivity).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("next", false));
        // The again button's intent carries next=true. Delivering it through newIntent clears the
        // list at once, then reloads all three questions on the first page.
        controller.newIntent(again);
        assertTrue(activity.questions.isEmpty());
        TestServer.await(() -> activity.questions.size() == 3);
        assertEquals(0, activity.mViewPager.getCurrentItem());
        assertEquals("我的错题（1/3）", activity.getTitle().toString());
        assertEquals("1 + 1 = ?", question(activity));
    }

    @Test
    public void deleteUntilEmpty() throws Exception {
        ErrorQuestionActivity activity = open("delete");
        // Cancel leaves all three questions.
        clickDialog(activity, "取消");
        assertEquals(3, activity.mAdapter.getCount());

        // Confirm deletes the shown first question, and the screen moves to the next one as 1/2.
        clickDialog(activity, "确定");
        TestServer.await(() -> activity.questions.size() == 2);
        assertEquals("我的错题（1/2）", activity.getTitle().toString());
        assertEquals("水的化学式是？", question(activity));

        // After this answer, the delete removes a question other than 水的化学式是？, which stays as the
        // only one.
        answer(activity, 0);
        clickDialog(activity, "确定");
        TestServer.await(() -> activity.questions.size() == 1);
        assertEquals("我的错题（1/1）", activity.getTitle().toString());
        assertEquals("水的化学式是？", question(activity));
        clickDialog(activity, "确定");
        TestServer.await(() -> activity.mAdapter.getCount() == 0);
        assertEquals(View.VISIBLE, activity.mEmptyView.getVisibility());
        assertEquals("我的错题（0/0）", activity.getTitle().toString());
        // On an empty book, pressing delete must not bring the previous dialog back.
        Dialog last = ShadowDialog.getLatestDialog();
        shadowOf(activity).clickMenuItem(R.id.action_del);
        assertFalse(last.isShowing());

        // Reopening as the same user shows that the server kept the deletions: empty view, hidden
        // pager, empty-book text and 0/0.
        ErrorQuestionActivity reopened = open("delete");
        assertEquals(View.VISIBLE, reopened.mEmptyView.getVisibility());
        assertEquals(View.GONE, reopened.mViewPager.getVisibility());
        assertEquals("您现在还没有任何错题~", reopened.mTvEmpty.getText().toString());
        assertEquals("我的错题（0/0）", reopened.getTitle().toString());
    }

    @Test
    public void deletingUnknownQuestionFails() throws Exception {
        ErrorQuestionActivity activity = open("unknown");
        // Deletes id 999 directly with the activity's own listeners. The server's error reaches a
        // toast, HandleCode records no success, and all three questions stay.
        RequestManager.getInstance().call(new ErrorDelApi(new ErrorDelApi.ErrorDelParams("999"),
                activity.respRemoveListener, activity.errorListener));
        TestServer.await(() -> "错题本中没有这道题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HandleCode.requestSuccess());
        assertEquals(3, activity.mAdapter.getCount());
    }
}
