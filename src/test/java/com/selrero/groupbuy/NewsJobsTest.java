/*
 * Covers business news, sharing and merchant recommendations through the main screen's news tab,
 * the article screen and the recommend screens. Tests seed customer comments, referrers and an
 * address book, act through the UI, then check both the shared store (likes, comments, referrers)
 * and what the screens show. Comment lists are read and written under the store's lock, as in
 * customerComment and last. The tall screen qualifier lets every list row be laid out, so rows can
 * be read by position.
 */
package com.selrero.groupbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.selrero.groupbuy.ui.activities.DetailAndComment;
import com.selrero.groupbuy.ui.activities.ExpandCommentActivity;
import com.selrero.groupbuy.ui.activities.GroupBusinessActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.RankListActivity;
import com.selrero.groupbuy.ui.activities.RecommendActivity;
import com.selrero.groupbuy.ui.activities.SMSShareActivty;
import com.selrero.groupbuy.ui.fragments.NewsAllCommentFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import standin.Store;

/** J32–J34: business news (like, comment, reply), share, recommended merchants. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h1600dp")
public class NewsJobsTest extends AppTestCase {

    /**
     * Fails unless a popup is showing, then returns the popup's view tree for the caller to click
     * into.
     */
    private static View popupContent() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no popup shown", popup != null && popup.isShowing());
        return popup.getContentView();
    }

    /** Signs in and opens the news tab of the main screen; returns the first article's row. */
    private View firstArticle(MainActivity main) throws Exception {
        // Only switches to tab1 and waits; the caller must already have signed in and opened the
        // main screen.
        main.findViewById(R.id.tab1).performClick();
        idle(300);
        return row((RecyclerView) main.findViewById(R.id.recyclerview), 0);
    }

    /** A customer's comment on an article, with replies to it. */
    private Store.Comment customerComment(int newsId, String contents, int replies) {
        // Holds the store lock so the list receives a comment and all of its replies as one
        // change.
        synchronized (store) {
            Store.Comment comment = null;
            // Adds replies plus one comments, all with userId -1 and one nickname. The first is
            // the root, with pid 0 and the given text. The rest answer it with "同意" and their
            // index. For replies = 3 that gives the root plus 同意1 to 同意3, and the root is
            // returned.
            for (int i = 0; i <= replies; i++) {
                Store.Comment each = new Store.Comment();
                each.id = store.newId();
                each.newsId = newsId;
                each.pid = comment == null ? 0 : comment.id;
                each.userId = -1;
                each.nickname = "王五";
                each.contents = comment == null ? contents : "同意" + i;
                each.time = Store.now();
                store.newsComments.add(each);
                if (comment == null) comment = each;
            }
            return comment;
        }
    }

    /** J32: like an article from the list, open and read it, comment on it, reply to a customer's comment and see all its replies. */
    @Test
    public void likeCommentAndReplyOnArticle() throws Exception {
        Store.Account merchant = loginMerchant();
        MainActivity main = (MainActivity) openNext();
        View article = firstArticle(main);
        Map<String, Object> news = store.news.get(0);
        String shown = textOf(main.findViewById(R.id.recyclerview));
        // The title's first and last index must match, so the list does not show the article
        // twice.
        assertEquals(shown, shown.indexOf((String) news.get("title")), shown.lastIndexOf((String) news.get("title")));
        // Three replies go in now, so with the merchant's reply added later the root reaches the 4
        // replies checked at the end.
        Store.Comment customer = customerComment(((Number) news.get("id")).intValue(), "学到了" + store.newId(), 3);
        article.findViewById(R.id.iv_zan).performClick();
        // The like must both reach the stored likes list and show its toast.
        waitFor("the like", () -> ((List<?>) news.get("likes")).contains(merchant.userId) && ShadowToast.showedToast("已点赞"));

        tap(article.findViewById(R.id.rootView));
        DetailAndComment detail = (DetailAndComment) openNext();
        String page = HubJobsTest.pageOf(detail.findViewById(R.id.webView));
        // pageOf gives the loaded page prefixed by its status. It must be a 200 page containing
        // the title.
        assertTrue(page, page.startsWith("200 ") && page.contains((String) news.get("title")));
        waitFor("the comment count", () -> !textOf(detail.findViewById(R.id.tv_sb)).trim().isEmpty());
        // The count is read once it shows, and sending a comment must raise it by exactly one.
        int count = Integer.parseInt(textOf(detail.findViewById(R.id.tv_sb)).trim());
        ((EditText) detail.findViewById(R.id.et)).setText("写得很实用");
        detail.findViewById(R.id.send).performClick();
        waitFor("the comment", () -> "写得很实用".equals(last().contents));
        assertEquals(((Number) news.get("id")).intValue(), last().newsId);
        waitFor("the new count", () -> textOf(detail.findViewById(R.id.tv_sb)).trim().equals(String.valueOf(count + 1)));

        detail.findViewById(R.id.tv_sb).performClick();
        idle(500);
        // Index 1 is the all-comments fragment added by tapping the count.
        Fragment comments = detail.getSupportFragmentManager().getFragments().get(1);
        assertTrue(comments instanceof NewsAllCommentFragment);
        RecyclerView list = comments.getView().findViewById(R.id.recyclerView);
        waitFor("the customer's comment", () -> textOf(list).contains(customer.contents));
        // Row 0 is skipped. The loop walks down to the customer's root comment, which the wait
        // above has already found in the list.
        int at = 1;
        while (!textOf(row(list, at)).contains(customer.contents)) at++;
        row(list, at).findViewById(R.id.reply).performClick();
        ((EditText) detail.findViewById(R.id.et)).setText("谢谢支持");
        detail.findViewById(R.id.send).performClick();
        waitFor("the reply", () -> "谢谢支持".equals(last().contents));
        // A reply started from that row must be stored with the customer's comment as its pid.
        assertEquals(customer.id, last().pid);
        waitFor("the reply shown", () -> ShadowToast.showedToast("回复成功"));

        // The lambda needs a final copy of the row index.
        final int customerRow = at;
        // 3 seeded replies plus the merchant's reply make 4.
        waitFor("the reply count", () -> textOf(row(list, customerRow)).contains("全部4条评论"));
        row(list, customerRow).findViewById(R.id.ll_all_comment).performClick();
        ExpandCommentActivity all = (ExpandCommentActivity) openNext();
        waitFor("all replies", () -> textOf(all.getWindow().getDecorView()).contains("谢谢支持"));
    }

    private Store.Comment last() {
        synchronized (store) {
            // Returns the newest comment; the list must not be empty.
            return store.newsComments.get(store.newsComments.size() - 1);
        }
    }

    /** J33: share an article to WeChat from the list; the share reports back. */
    @Test
    public void shareArticleToWeChat() throws Exception {
        loginMerchant();
        MainActivity main = (MainActivity) openNext();
        firstArticle(main).findViewById(R.id.share).performClick();
        popupContent().findViewById(R.id.rl_weixin).performClick();
        idle(200);
        assertTrue(ShadowToast.showedToast("分享成功"));
    }

    /** The phone's address book (a stand-in for the device's contacts provider). */
    public static class Contacts extends ContentProvider {
        /**
         * Must be set before the provider is queried. Each entry holds a name, then a number.
         */
        static String[][] BOOK;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every entry is returned whatever the uri or selection. Each row supplies two values,
            // so the projection must have exactly two columns or MatrixCursor rejects the row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : BOOK) {
                cursor.addRow(new Object[]{contact[0], contact[1]});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** J33/J34: invite a contact by SMS from the recommend screen; a contact who joined on the invite shows as invited. */
    @Test
    public void inviteContactsBySms() throws Exception {
        Store.Account merchant = loginMerchant();
        Store.Account joined = newMerchant(false, false);
        // Setting referrer to this merchant's phone makes that contact count as already invited.
        joined.referrer = merchant.phone;
        String stranger = newPhone();
        // The stranger's number carries a "+86 " prefix with a space. The invite below must go to
        // "smsto:+86" followed by the number, so the space is dropped on the way.
        Contacts.BOOK = new String[][]{{"李四", joined.phone}, {"赵六", "+86 " + stranger}};
        // Registers the book under the contacts authority and grants the read permission so the
        // SMS screen can list it.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        nextStarted();
        GroupBusinessActivity recommend = open(GroupBusinessActivity.class, null);
        recommend.findViewById(R.id.v_invite).performClick();
        popupContent().findViewById(R.id.rl_sms).performClick();
        SMSShareActivty sms = (SMSShareActivty) openNext();
        RecyclerView list = sms.findViewById(R.id.recyclerView);
        String rows = textOf(row(list, 0)) + textOf(row(list, 1));
        assertTrue(rows, rows.contains("李四") && rows.contains("已邀请") && rows.contains("赵六"));
        // Row order is not fixed, so the stranger's row is found by name.
        int strangerAt = textOf(row(list, 0)).contains("赵六") ? 0 : 1;
        viewLabelled(row(list, strangerAt), "邀请").performClick();
        Intent sent = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:+86" + stranger, sent.getData().toString());
        // The message body must carry the sign-up share link.
        assertTrue(sent.getStringExtra("sms_body").contains("/web/share/sign/"));
        idle(500);
        // After the send, the stranger's row also shows as invited.
        assertTrue(textOf(row(list, strangerAt)).contains("已邀请"));
    }

    /** J34: the merchants one recommended and the ranking of recommenders. */
    @Test
    public void recommendedMerchantsAndRanking() throws Exception {
        Store.Account merchant = loginMerchant();
        Store.Account joined = newMerchant(false, false);
        joined.referrer = merchant.phone;
        nextStarted();
        GroupBusinessActivity recommend = open(GroupBusinessActivity.class, null);
        // The first recommended row must show the joined merchant's phone.
        assertTrue(textOf(row((RecyclerView) recommend.findViewById(R.id.recyclerView), 0)).contains(joined.phone));
        recommend.findViewById(R.id.v_look_more).performClick();
        RecommendActivity mine = (RecommendActivity) openNext();
        waitFor("the count", () -> textOf(mine.getWindow().getDecorView()).contains("最近推荐了1个商家"));
        recommend.findViewById(R.id.v_look_list).performClick();
        RankListActivity ranking = (RankListActivity) openNext();
        // The ranking masks the phone as its first three digits, four asterisks, then the rest
        // from index 7. For example, 12345678901 shows as 123****8901.
        String shown = merchant.phone.substring(0, 3) + "****" + merchant.phone.substring(7);
        waitFor("the ranking", () -> textOf(ranking.getWindow().getDecorView()).contains(shown));
    }

    /** J32: a sub-account may read the news but neither like nor comment. */
    @Test
    public void subAccountCannotLikeOrComment() throws Exception {
        loginSubAccount();
        MainActivity main = (MainActivity) openNext();
        View article = firstArticle(main);
        List<?> likes = (List<?>) store.news.get(0).get("likes");
        int before = likes.size();
        article.findViewById(R.id.iv_zan).performClick();
        idle(300);
        assertTrue(ShadowToast.showedToast("子账号不能点赞"));
        // The like is refused locally, and the likes list keeps its size.
        assertEquals(before, likes.size());
        article.findViewById(R.id.rootView).performClick();
        DetailAndComment detail = (DetailAndComment) openNext();
        detail.findViewById(R.id.write_comment).performClick();
        idle(100);
        assertTrue(ShadowToast.showedToast("子账号不能评论"));
    }
}
