/*
 * Drives the question-and-answer flows through the home screen's QA tab and the ask, push-waiting,
 * question-detail and appointment screens against a stub server. Tests reach a tab's list through
 * page(), which picks the pager page by the id of its first question, and read answers through
 * answer(), which waits until a section has filled. Sign-in goes through AppHelper.login with a
 * token the stub server knows or one it refuses, and signed-out tests skip it. Results are read
 * from the screens' fields, adapters and toasts after each asynchronous load has been awaited.
 */
package com.seltevo.yixinli.activity;

import static com.seltevo.yixinli.ProgramHost.follow;
import static com.seltevo.yixinli.ProgramHost.launch;
import static com.seltevo.yixinli.ProgramHost.launchHome;
import static com.seltevo.yixinli.ProgramHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.seltevo.stubserver.StubServer;
import com.seltevo.yixinli.AppHelper;
import com.seltevo.yixinli.ProgramHost;
import com.seltevo.yixinli.R;
import com.seltevo.yixinli.component.item.AnswerItemView;
import com.seltevo.yixinli.component.page.PageQa;
import com.seltevo.yixinli.model.Question;
import com.seltevo.yixinli.model.Teacher;
import com.seltevo.yixinli.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Jobs 22-27a: questions by category, asking, the push-waiting screen, a question's answers, answering and booking. */
@RunWith(RobolectricTestRunner.class)
public class QaJobsTest {

	private StubServer server;

	/** A fresh server per test, as the tests write questions, answers and likes. */
	@Before
	public void startServer() throws Exception {
		server = ProgramHost.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void job22HotAndNewQuestionsFilteredByCategory() throws Exception {
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_qa).performClick();
		final PageQa hot = page(main, "501");
		assertEquals("[501, 503, 502]", ids(hot).toString());
		assertEquals("[502, 503, 501]", ids(page(main, "502")).toString());
		// The first hot question, 501, has 2 answers and 4 comments.
		assertEquals(2, first(hot).answernum);
		assertEquals(4, first(hot).commentnum);

		// The dialog's grid fills after it opens, so the click is retried inside the wait until a
		// tap on cell 3 closes the dialog.
		main.findViewById(R.id.btn_filter).performClick();
		final Dialog filter = ShadowDialog.getLatestDialog();
		final GridView types = (GridView) filter.findViewById(R.id.gridview);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// the first taps only mark the cell until the dialog's first category is chosen
				if (types.getChildCount() > 3) {
					types.performItemClick(types.getChildAt(3), 3, 3);
				}
				return !filter.isShowing();
			}
		});
		// After filtering, only question 503 remains on the hot page, and the filter button stays
		// selected.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ids(hot).toString().equals("[503]");
			}
		});
		assertTrue(main.findViewById(R.id.btn_filter).isSelected());
	}

	@Test
	public void job23AskAQuestionWithTheServersWordLimit() throws Exception {
		login("demo-token-1", "1");
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_qa).performClick();
		PageQa newest = page(main, "502");
		// free_help opens the ask form; the wait covers both the three categories and the tips
		// text carrying the server's limit of 20.
		main.findViewById(R.id.free_help).performClick();
		final AskQuestionActivity ask = (AskQuestionActivity) follow(main);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ask.typeGrid.getAdapter().getCount() == 3 && ask.askTips.getText().toString().contains("20");
			}
		});
		ask.findViewById(R.id.choose_layout).performClick();
		// Position 1 of the category grid is 成长, which the type text then shows.
		ask.typeGrid.performItemClick(null, 1, 1);
		assertEquals("成长", ask.typeText.getText().toString());
		// 23 characters, above the limit of 20.
		final String text = "最近总是失眠，白天上班提不起精神，该怎么办呢？";
		ask.content.setText(text);
		ask.findViewById(R.id.btn_ask).performClick();

		// Posting leads to the push-waiting screen, and the new question is put at the top of the
		// new list at once, carrying the signed-in user's id.
		assertTrue(follow(ask) instanceof PushWaitingActivity);
		final Question posted = first(newest);
		assertEquals(text, posted.content);
		assertEquals("1", posted.user.id);

		// the server keeps it: a refresh of the new list brings it back from there
		final PageQa page = newest;
		// The wait asks for a different object with the same id and content and a category, which
		// tells the reloaded copy from the one inserted locally.
		newest.refreshList();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				Question top = first(page);
				return top != posted && posted.id.equals(top.id) && text.equals(top.content) && top.category != null;
			}
		});
		assertEquals("成长", first(newest).category.name);
	}

	@Test
	public void job24PushWaitingShowsCounselorsAndLeadsToTheExperts() throws Exception {
		// The home screen is launched first so that its experts page can be checked after the
		// waiting screen closes.
		MainNewActivity main = launchHome();
		final PushWaitingActivity waiting = launch(PushWaitingActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// isFinished turns true once the waiting screen's load is done; the counselors
				// list must then be non-empty, with a cover on the first.
				return waiting.isFinished;
			}
		});
		assertFalse(waiting.counselors.isEmpty());
		assertNotNull(waiting.counselors.get(0).cover);

		waiting.findViewById(R.id.btn_pro_ask).performClick();
		// Idling the main looper runs what the button posted, after which the waiting screen
		// finishes and the home shows its experts page.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(waiting.isFinishing());
		assertEquals(View.VISIBLE, main.findViewById(R.id.page_expert).getVisibility());
	}

	@Test
	public void job25AQuestionWithItsAnswersAndReplies() throws Exception {
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_qa).performClick();
		PageQa hot = page(main, "501");
		ListView list = (ListView) hot.findViewById(R.id.qa_view);
		// The click goes to the first row after the headers, question 501.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		final QuestionDetailsActivity details = (QuestionDetailsActivity) follow(main);

		// Answer 601 is in the professional section with its booking button shown, and 602 is
		// among the other users' answers.
		final AnswerItemView pro = answer(details.proAnswerLayout, 0);
		assertEquals("601", pro.getModel().id);
		assertEquals(View.VISIBLE, details.proLayout.getVisibility());
		assertEquals(View.VISIBLE, pro.findViewById(R.id.btn_make_appoint).getVisibility());
		assertEquals("602", answer(details.netFriendAnswerLayout, 0).getModel().id);
		// Replies load after the answer itself, so the wait is for two of them before their texts
		// are read.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pro.getModel().replys.size() == 2;
			}
		});
		ViewGroup replies = (ViewGroup) pro.findViewById(R.id.reply_layout);
		// A reply reads name: content, and a reply to a reply reads author 回复 target:content, with
		// no space after the second colon.
		assertEquals("小舟: 谢谢老师，我试试。", ((TextView) replies.getChildAt(0)).getText().toString());
		assertEquals("阿青 回复 小舟:加油，会好起来的。", ((TextView) replies.getChildAt(1)).getText().toString());
		assertEquals("2", ((TextView) pro.findViewById(R.id.comment_count)).getText().toString());
	}

	@Test
	public void job26AnswerReplyToAReplyAndLike() throws Exception {
		login("demo-token-1", "1");
		// The professional answer's replies are awaited first, so the later count of 3 is one more
		// than what loaded.
		final QuestionDetailsActivity details = openQuestion("501");
		final AnswerItemView pro = answer(details.proAnswerLayout, 0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pro.getModel().replys.size() == 2;
			}
		});

		// btn_answer opens the comment input and done posts it; the answers go from 2 to 3, with
		// the new one first in the other-users section.
		details.findViewById(R.id.btn_answer).performClick();
		details.commentEditText.setText("我们也吵过，后来约好每周视频一次。");
		details.doneButton.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return details.answers.size() == 3;
			}
		});
		assertEquals("我们也吵过，后来约好每周视频一次。", answer(details.netFriendAnswerLayout, 0).getModel().content);

		((ViewGroup) pro.findViewById(R.id.reply_layout)).getChildAt(1).performClick();
		assertEquals("回复  阿青", details.commentEditText.getHint().toString());
		details.commentEditText.setText("谢谢你。");
		details.doneButton.performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pro.getModel().replys.size() == 3;
			}
		});
		// Locally the new reply goes to index 0 with reply user 4, the author of row 1; after
		// reopening, the server's order puts it at index 2.
		assertEquals("4", pro.getModel().replys.get(0).replyuser.id);

		// The like is confirmed by the button turning selected; the count then reads 7.
		pro.findViewById(R.id.btn_good).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pro.findViewById(R.id.btn_good).isSelected();
			}
		});
		assertEquals("7", ((TextView) pro.findViewById(R.id.good_count)).getText().toString());

		// what was posted is there for the next reader
		QuestionDetailsActivity again = openQuestion("501");
		final AnswerItemView stored = answer(again.proAnswerLayout, 0);
		assertEquals(1, stored.getModel().is_like);
		assertEquals(3, again.answers.size());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return stored.getModel().replys.size() == 3;
			}
		});
		assertEquals("谢谢你。", stored.getModel().replys.get(2).content);
		assertEquals("4", stored.getModel().replys.get(2).replyuser.id);
	}

	@Test
	public void job27aBookTheCounselorWhoAnswered() throws Exception {
		login("demo-token-1", "1");
		QuestionDetailsActivity details = openQuestion("501");
		// Booking from the answer passes the counselor (user id 2), that counselor's user record
		// and the entrance "question" to the form.
		answer(details.proAnswerLayout, 0).findViewById(R.id.btn_make_appoint).performClick();
		Activity form = follow(details);
		assertTrue(form instanceof AppointmentFormActivity);
		Intent intent = form.getIntent();
		assertEquals("2", ((Teacher) intent.getSerializableExtra("counselor")).user_id);
		assertEquals("林老师", ((User) intent.getSerializableExtra("user")).nickname);
		assertEquals("question", intent.getStringExtra("entrance"));
	}

	@Test
	public void signedOutUsersAreSentToLoginToAskAnswerLikeOrBook() throws Exception {
		// Signed out, with no login call, so each action below leads to the login screen instead.
		MainNewActivity main = launchHome();
		main.findViewById(R.id.tab_qa).performClick();
		page(main, "501");
		main.findViewById(R.id.free_help).performClick();
		assertTrue(follow(main) instanceof LoginActivity);

		QuestionDetailsActivity details = openQuestion("501");
		AnswerItemView pro = answer(details.proAnswerLayout, 0);
		// btn_answer lives on the details screen and the other two on the answer view; each click
		// must start the login screen.
		int[] buttons = {R.id.btn_answer, R.id.btn_good, R.id.btn_make_appoint};
		for (int button : buttons) {
			(button == R.id.btn_answer ? details.findViewById(button) : pro.findViewById(button)).performClick();
			assertTrue(follow(details) instanceof LoginActivity);
		}
		// No comment dialog was created, so btn_answer went straight to login.
		assertNull(details.commentDialog);
	}

	@Test
	public void askFormSendsNothingWithoutACategoryOrBelowTheWordLimit() throws Exception {
		login("demo-token-1", "1");
		final AskQuestionActivity ask = launch(AskQuestionActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// minContentLength is read from the server; the wait holds until it is 20.
				return ask.typeGrid.getAdapter().getCount() == 3 && ask.minContentLength == 20;
			}
		});
		// With text but no category, a toast asks for one.
		ask.content.setText("最近总是失眠，白天上班提不起精神，该怎么办呢？");
		ask.findViewById(R.id.btn_ask).performClick();
		assertEquals("请选择类别。", ShadowToast.getTextOfLatestToast());

		ask.typeGrid.performItemClick(null, 0, 0);
		// 11 characters, below 20: no question object is built and nothing is started.
		ask.content.setText("最近总是失眠，怎么办？");
		ask.findViewById(R.id.btn_ask).performClick();
		assertNull(ask.question);
		assertNull(shadowOf(ask).getNextStartedActivity());
	}

	@Test
	public void askRefusedByTheServerStaysOnTheForm() throws Exception {
		// A token the stub server never issued makes it refuse the post; the form shows the
		// expired-login toast and stays open.
		login("token-the-server-never-issued", "1");
		final AskQuestionActivity ask = launch(AskQuestionActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ask.typeGrid.getAdapter().getCount() == 3 && ask.minContentLength == 20;
			}
		});
		ask.typeGrid.performItemClick(null, 0, 0);
		ask.content.setText("和男朋友异地两年了，最近总是因为小事吵架，还要坚持吗？这样下去好累。");
		ask.findViewById(R.id.btn_ask).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(ask.isFinishing());
		assertNull(shadowOf(ask).getNextStartedActivity());
	}

	@Test
	public void aSecondLikeOfTheSameAnswerIsRefusedByTheServer() throws Exception {
		login("demo-token-1", "1");
		final AnswerItemView pro = answer(openQuestion("501").proAnswerLayout, 0);
		// The first like succeeds; the second, on the same answer, gets the already-liked toast,
		// and the count stays at 7.
		pro.findViewById(R.id.btn_good).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return pro.findViewById(R.id.btn_good).isSelected();
			}
		});
		pro.findViewById(R.id.btn_good).performClick();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return "你已经赞过了".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertEquals("7", ((TextView) pro.findViewById(R.id.good_count)).getText().toString());
	}

	@Test
	public void aCounselorIsToldCounselorsCannotBook() throws Exception {
		// is_teacher 1 marks this user as a counselor; booking then gives the not-supported toast
		// and starts nothing.
		User counselor = new User();
		counselor.id = "2";
		counselor.is_teacher = 1;
		AppHelper.login("demo-token-2", counselor);
		QuestionDetailsActivity details = openQuestion("501");
		answer(details.proAnswerLayout, 0).findViewById(R.id.btn_make_appoint).performClick();
		final String tips = details.getString(R.string.not_support_teacher_appoint_tips);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return tips.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void aQuestionWithoutAnswersShowsTheBlankNotice() throws Exception {
		// Question 502 has no answers, so the blank layout shows and both sections stay gone.
		final QuestionDetailsActivity details = openQuestion("502");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return details.blankLayout.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, details.proLayout.getVisibility());
		assertEquals(View.GONE, details.netFriendLayout.getVisibility());
	}

	private static void login(String token, String userId) {
		User user = new User();
		user.id = userId;
		AppHelper.login(token, user);
	}

	private static QuestionDetailsActivity openQuestion(String id) throws Exception {
		// The question id goes in the question_id extra; setup() runs the screen through create,
		// start and resume.
		Intent intent = new Intent().putExtra("question_id", id);
		return Robolectric.buildActivity(QuestionDetailsActivity.class, intent).setup().get();
	}

	/** The question page of the QA tab whose first question is firstId, once loaded. */
	private static PageQa page(final Activity main, final String firstId) throws Exception {
		return waitFor(new Callable<PageQa>() {
			@Override
			public PageQa call() {
				// Returns null while no pager page's first question is firstId, so the wait goes
				// on; a page whose list is still empty is passed over.
				ViewGroup pager = (ViewGroup) main.findViewById(R.id.qa_pager);
				for (int i = 0; i < pager.getChildCount(); i++) {
					PageQa page = (PageQa) pager.getChildAt(i);
					List<String> ids = ids(page);
					if (!ids.isEmpty() && ids.get(0).equals(firstId)) {
						return page;
					}
				}
				return null;
			}
		});
	}

	private static List<String> ids(PageQa page) {
		List<String> ids = new ArrayList<>();
		ListAdapter adapter = ((ListView) page.findViewById(R.id.qa_view)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Adapters hold non-question rows too; only Question items count.
			if (adapter.getItem(i) instanceof Question) {
				ids.add(((Question) adapter.getItem(i)).id);
			}
		}
		return ids;
	}

	private static Question first(PageQa page) {
		ListAdapter adapter = ((ListView) page.findViewById(R.id.qa_view)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i) instanceof Question) {
				return (Question) adapter.getItem(i);
			}
		}
		// null when the page has no question yet.
		return null;
	}

	/** The index-th answer shown in a section, once the answers are there. */
	private static AnswerItemView answer(final ViewGroup section, final int index) throws Exception {
		return waitFor(new Callable<AnswerItemView>() {
			@Override
			public AnswerItemView call() {
				// null until the section has more than index children.
				return section.getChildCount() > index ? (AnswerItemView) section.getChildAt(index) : null;
			}
		});
	}
}
