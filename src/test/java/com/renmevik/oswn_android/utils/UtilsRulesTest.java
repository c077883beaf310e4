package com.renmevik.oswn_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renmevik.oswn_android.bean.SingleChoiceItemBean;
import com.renmevik.oswn_android.session.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void listTimesAreRelativeWhileRecent() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtils.formatTime(context, now - 5_000));
        assertEquals("5分钟前", DateUtils.formatTime(context, now - 5 * 60_000));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 9);
        yesterday.set(Calendar.MINUTE, 5);
        assertEquals("昨天 09:05", DateUtils.formatTime(context, yesterday.getTimeInMillis()));
        Calendar old = Calendar.getInstance();
        old.set(2019, Calendar.MARCH, 4, 10, 0);
        assertEquals("2019-03-04", DateUtils.formatTime(context, old.getTimeInMillis()));
    }

    @Test
    public void durationsAndDayRanges() {
        assertEquals("0:07", DateUtils.formatDuration(7));
        assertEquals("1:01:01", DateUtils.formatDuration(3661));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, 31, 15, 30, 0);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(DateUtils.minusDays(c.getTimeInMillis(), 30));
        assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY));
        assertTrue(DateUtils.getTodayEndMillis() > System.currentTimeMillis());
    }

    @Test
    public void emailsAndScriptText() {
        assertTrue(EmailUtils.isEmail("a.b+c@mail.example.cn"));
        assertFalse(EmailUtils.isEmail("a@b"));
        assertFalse(EmailUtils.isEmail(null));
        assertEquals("it\\'s \\\"x\\\"\\n\\\\", EmailUtils.toJsString("it's \"x\"\n\\"));
    }

    @Test
    public void titleLengthCountsChineseTwice() {
        assertEquals(6, StringLengthUtils.getLength("ab中文"));
        assertEquals(0, StringLengthUtils.getLength(null));
        assertEquals("a&nbsp;b", HtmlUtils.htmlToText("<p>a&nbsp;<b>b</b></p>"));
    }

    @Test
    public void listCacheRoundTripsAndUnreadableCachesAreNone() throws Exception {
        List<SingleChoiceItemBean> items = Arrays.asList(new SingleChoiceItemBean("一", true), new SingleChoiceItemBean("二", false));
        assertTrue(CacheManager.saveToJson(context, "choices", items));
        List<SingleChoiceItemBean> read = CacheManager.readListJson(context, "choices", SingleChoiceItemBean.class);
        assertEquals(2, read.size());
        assertEquals("一", read.get(0).getName());
        assertTrue(read.get(0).isSelected());

        assertNull(CacheManager.readListJson(context, "missing", SingleChoiceItemBean.class));
        File corrupt = new File(new File(context.getFilesDir(), "list_cache"), "bad.json");
        try (FileWriter w = new FileWriter(corrupt)) {
            w.write("{not a list");
        }
        assertNull(CacheManager.readListJson(context, "bad", SingleChoiceItemBean.class));

        CacheManager.removeAllCache(context);
        assertNull(CacheManager.readListJson(context, "choices", SingleChoiceItemBean.class));
    }
}
