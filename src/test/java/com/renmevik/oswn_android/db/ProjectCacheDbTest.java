package com.renmevik.oswn_android.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.renmevik.oswn_android.bean.response.DaoMaster;
import com.renmevik.oswn_android.bean.response.DaoSession;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntity;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjUpdateTimeDBEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A project's offline cache in proj_local_cache.db: its base info with the paragraph order, the
 * paragraphs' contents and the user's update time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProjectCacheDbTest {
    private DaoSession session;

    @Before
    public void setUp() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "proj_local_cache.db");
        session = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    private ProjParagraphContentDBEntity paragraph(String id, String projectId, String content) {
        ProjParagraphContentDBEntity p = new ProjParagraphContentDBEntity();
        p.setId(id);
        p.setProjectId(projectId);
        p.setContent(content);
        return p;
    }

    @Test
    public void projectAndItsParagraphsAreWrittenAndReadBack() {
        ProjBaseInfoDBEntity project = new ProjBaseInfoDBEntity();
        project.setId("p1");
        project.setProjectName("诗集");
        project.setParaIds(Arrays.asList("a", "b", "c"));
        project.setNewParaIds(null);
        session.getProjBaseInfoDBEntityDao().insertOrReplace(project);
        session.getProjParagraphContentDBEntityDao().insertInTx(
                paragraph("a", "p1", "<p>1</p>"), paragraph("c", "p1", "<p>3</p>"), paragraph("x", "p2", "<p>other</p>"));
        session.clear();

        ProjBaseInfoDBEntity read = session.getProjBaseInfoDBEntityDao().load("p1");
        assertEquals("诗集", read.getProjectName());
        assertEquals(Arrays.asList("a", "b", "c"), read.getParaIds());
        assertNull(read.getNewParaIds());

        List<ProjParagraphContentDBEntity> page = session.getProjParagraphContentDBEntityDao().queryBuilder()
                .where(ProjParagraphContentDBEntityDao.Properties.ProjectId.eq("p1"),
                        ProjParagraphContentDBEntityDao.Properties.Id.in(read.getParaIds()))
                .orderAsc(ProjParagraphContentDBEntityDao.Properties.Id).list();
        assertEquals(2, page.size());
        assertEquals("<p>3</p>", page.get(1).getContent());

        ProjParagraphContentDBEntity edited = page.get(0).setVideoUrl("v.mp4").setContent("<p>1b</p>");
        session.getProjParagraphContentDBEntityDao().update(edited);
        session.clear();
        assertEquals("<p>1b</p>", session.getProjParagraphContentDBEntityDao().load("a").getContent());
        assertEquals("v.mp4", session.getProjParagraphContentDBEntityDao().load("a").getVideoUrl());
    }

    @Test
    public void updateTimeIsOneRowPerUser() {
        ProjUpdateTimeDBEntity first = new ProjUpdateTimeDBEntity("u1", 100L);
        session.getProjUpdateTimeDBEntityDao().insertOrReplace(first);
        session.getProjUpdateTimeDBEntityDao().insertOrReplace(new ProjUpdateTimeDBEntity("u1", 200L));
        assertEquals(1, session.getProjUpdateTimeDBEntityDao().count());
        session.clear();
        assertEquals(200L, session.getProjUpdateTimeDBEntityDao().load("u1").getUpdateTime());
    }

    @Test
    public void aParagraphWithoutIdIsRefused() {
        try {
            session.getProjParagraphContentDBEntityDao().insert(paragraph(null, "p1", "x"));
            fail("a paragraph needs its id");
        } catch (RuntimeException expected) {
            assertEquals(0, session.getProjParagraphContentDBEntityDao().count());
        }
    }
}
