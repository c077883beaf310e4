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
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.db.manager.DbUpgradeHelper;
import com.renmevik.oswn_android.db.manager.ProjectCacheManager;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.StandardDatabase;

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

    @Test
    @Config(application = OSWNApplication.class)
    public void aPageKeepsItsOrderWhenAParagraphIsNotStored() {
        ProjBaseInfoDBEntity project = new ProjBaseInfoDBEntity();
        project.setId("p1");
        project.setParaIds(Arrays.asList("a", "b", "c"));
        project.setEndModel(0);
        ProjBaseInfoDBEntity empty = new ProjBaseInfoDBEntity();
        empty.setId("p2");
        empty.setParaIds(Arrays.<String>asList());
        empty.setEndModel(1);
        OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().insertOrReplaceInTx(project, empty);
        OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().insertInTx(
                paragraph("b", "p1", "<p>2</p>"), paragraph("c", "p1", "<p>3</p>"));

        List<ProjParagraphContentDBEntity> page = ProjectCacheManager.getInstance().getParagraphPage(1, "p1", null, false).getSliceList();
        assertEquals(2, page.size());
        assertEquals("b", page.get(0).getId());
        assertEquals("c", page.get(1).getId());
        assertEquals(0, ProjectCacheManager.getInstance().getParagraphPage(-1, "p2", null, false).getSliceList().size());
    }

    @Test
    public void aCacheOfTheFirstSchemaKeepsItsProjectsAndGetsTheNewerTables() {
        // an install of schema version 1: its projects and paragraphs, none of the later tables
        SQLiteDatabase v1 = RuntimeEnvironment.getApplication().openOrCreateDatabase("v1_cache.db", 0, null);
        ProjBaseInfoDBEntityDao.createTable(new StandardDatabase(v1), false);
        ProjParagraphContentDBEntityDao.createTable(new StandardDatabase(v1), false);
        ProjBaseInfoDBEntity project = new ProjBaseInfoDBEntity();
        project.setId("p1");
        project.setProjectName("诗集");
        new DaoMaster(new StandardDatabase(v1)).newSession().getProjBaseInfoDBEntityDao().insert(project);
        v1.setVersion(1);
        v1.close();

        DaoSession upgraded = new DaoMaster(new DbUpgradeHelper(RuntimeEnvironment.getApplication(), "v1_cache.db").getWritableDatabase()).newSession();
        assertEquals("诗集", upgraded.getProjBaseInfoDBEntityDao().load("p1").getProjectName());
        assertEquals(0, upgraded.getProjUpdateTimeDBEntityDao().count());
        assertEquals(0, upgraded.getProjLocalImgDBEntityDao().count());
    }

    @Test
    @Config(application = OSWNApplication.class)
    public void theUserFileOpenedByUserInfoDbHelperOpensThroughDBHelper() {
        UserInfoDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
        DBHelper.createDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }
}
