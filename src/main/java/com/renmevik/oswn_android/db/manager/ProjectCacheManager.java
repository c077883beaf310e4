/*
 * Keeps a local copy of each project's base info, paragraph contents and images, and keeps it in
 * step with the server. checkUpdate sends every stored project's version data to the server,
 * syncProjectBaseInfo fetches fresh base info for the projects it reports, and
 * fetchMissingParagraphs splits the needed paragraph ids into batches that fetchParagraphContent
 * requests and upserts. A project row is written only after all of its batches succeed;
 * batchCounts counts finished batches, and OSWNApplication.projectUpdateStates holds false while a
 * project syncs and true once it is done or has failed. getParagraphPage reads cached paragraphs
 * ten at a time. The two rewrite methods point image tags at files that downloadImage has already
 * saved.
 */
package com.renmevik.oswn_android.db.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.fenmeren.net.HttpCallback;
import com.fenmeren.net.HttpRequest;
import com.fenmeren.net.MSHttpException;
import com.renmevik.oswn_android.app.OSWNApplication;
import com.renmevik.oswn_android.app.RequestCodes;
import com.renmevik.oswn_android.bean.BaseResponseEntity;
import com.renmevik.oswn_android.bean.BaseResponseListEntity;
import com.renmevik.oswn_android.bean.request.CheckLocalDataForUpdateEntity;
import com.renmevik.oswn_android.bean.request.CheckLocalProjectBaseInfoEntity;
import com.renmevik.oswn_android.bean.request.CheckLocalProjectBaseInfoItemEntity;
import com.renmevik.oswn_android.bean.request.CheckSingleProjectIsChangedEntity;
import com.renmevik.oswn_android.bean.request.GetParagraphContentListEntity;
import com.renmevik.oswn_android.bean.response.CheckNeedUpdateProjetInfoEntity;
import com.renmevik.oswn_android.bean.response.CommonParagraphContentEntity;
import com.renmevik.oswn_android.bean.response.ParagraphListForWebEntity;
import com.renmevik.oswn_android.bean.response.ParamContentListEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntity;
import com.renmevik.oswn_android.bean.response.ProjBaseInfoDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjLocalImgDBEntity;
import com.renmevik.oswn_android.bean.response.ProjLocalImgDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntity;
import com.renmevik.oswn_android.bean.response.ProjParagraphContentDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjUpdateTimeDBEntity;
import com.renmevik.oswn_android.bean.response.ProjUpdateTimeDBEntityDao;
import com.renmevik.oswn_android.bean.response.ProjectSliceForWebEntity;
import com.renmevik.oswn_android.http.ApiRequests2;
import com.renmevik.oswn_android.session.SessionManager;
import com.renmevik.oswn_android.utils.MediaUrlUtils;
import com.fenmeren.utils.FileUtils;

import androidx.annotation.Nullable;
import com.fenmeren.thread.AppExecutors;
import app.crypto.HashUtils;
import html.HtmlParser;
import json.GsonHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.jsoup.nodes.Element;

public class ProjectCacheManager {
    public final static String TAG = "com.renmevik.oswn_android.db.manager.a";
    private static ProjectCacheManager instance;
    /**
     * Keyed by the SHA-1 hex of an image URL. The value is true while a download is running or
     * after it has succeeded, and false after it fails, so a later call can try again.
     */
    private Map<String, Boolean> imageDownloadState = new HashMap<>();
    /**
     * Counts finished paragraph-content batches per project id. checkProjectUpdateDone compares
     * this count with the number of batches. The entry is removed when the project completes, when
     * a batch fails, and before a new fetch starts.
     */
    private Map<String, Integer> batchCounts  = new HashMap<>();

    //分段加载，每段数量
    private final static int PAGE_SIZE = 10;
    //单个群超过1000长段落采用分批加载，每批的数量
    private final static int BATCH_SIZE = 1000;

    private ProjectCacheManager() {
    }

    /**
     * Lazily created single instance, so the two download and batch maps are kept across calls.
     */
    public static ProjectCacheManager getInstance() {
        if (instance == null) {
            instance = new ProjectCacheManager();
        }
        return instance;
    }

    //检查所有群的信息，判断是否需要更新
    public void checkUpdate(Activity activity) {
        // Restarts downloads for every image recorded in the image table before the version check
        // runs. downloadImage skips any file already on disk.
        downloadAllLocalImages(activity);

        Log.e(TAG, "checkUpdate: 开始检查本地版本信息<------");
        List<ProjBaseInfoDBEntity> results = new ArrayList<>();
        // If the session or the DAO is missing, results stays an empty list, and the check request
        // is still sent with no projects.
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
            results = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder().list();
        }
        Log.e(TAG, "checkUpdate: 检查本地版本信息结束<------");
        requestUpdateCheck(activity, results);
    }

    //判断单个群是否需要更新
    public void checkSingleProjectUpdate(String projectId, boolean needParaIds, Activity activity) {
        // Wraps one id in a one-element list and goes straight to syncProjectBaseInfo, skipping
        // the first server check. needParaIds decides whether the stored paragraph id list is sent
        // with it.
        List<CheckNeedUpdateProjetInfoEntity> proIds = new ArrayList<>();
        CheckNeedUpdateProjetInfoEntity entity1 = new CheckNeedUpdateProjetInfoEntity();
        entity1.setNeedParaIds(needParaIds);
        entity1.setProjectId(projectId);
        proIds.add(entity1);

        syncProjectBaseInfo(proIds, activity);
    }

    //获取某个群段落的分页数据
    public ParagraphListForWebEntity getParagraphPage(int pageNum, String projectId, Activity activity, boolean justCheckNew) {
        ParagraphListForWebEntity result = null;
        ProjBaseInfoDBEntity project = null;
        List<ProjParagraphContentDBEntity> contentList = null;
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
            project = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(projectId)).unique();
        }

        //没有群信息或者群信息没有段落ID列表，直接返回空数据
        if(project == null || project.getParaIds()==null){
            return new ParagraphListForWebEntity();
        }

        // Returns a view over the stored id list for the requested page. A pageNum of -1 selects
        // the last page when endModel is 1, and the first page otherwise.
        List<String> realLocalParaIds = subListForPage(project.getParaIds(), pageNum, project.getEndModel());
        if(OSWNApplication.getDaoSession()!=null && OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao()!=null) {
            contentList = OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().queryBuilder()
                    .where(ProjParagraphContentDBEntityDao.Properties.ProjectId.eq(projectId),
                            ProjParagraphContentDBEntityDao.Properties.Id.in(realLocalParaIds)).list();
        }
        if (contentList == null) {
            return new ParagraphListForWebEntity();
        }
        // The database returns rows in its own order. This list is built in realLocalParaIds
        // order. Example: with ids [a,b,c] and rows [c,a], the result
        // is [a,c]. b has no row, so it is skipped.
        List<ProjParagraphContentDBEntity> localList = new ArrayList<>();
        // Outer loop over ids, inner loop over rows, so the cost grows with page size times rows.
        // That stays small because a page holds at most PAGE_SIZE ids.
        for (String paraId : realLocalParaIds) {
            for (ProjParagraphContentDBEntity content : contentList) {
                if (TextUtils.equals(paraId, content.getId())) {
                    localList.add(content);
                    break;
                }
            }
        }

        // Page count comes from all stored ids, not from the rows found. For example, 23 ids give
        // 3 pages.
        int total = pageCount(project.getParaIds().size());
        result = new ParagraphListForWebEntity();
        // A -1 page is turned into the real page number so the caller knows which page it got.
        // With 23 ids and endModel 1 this gives page 3.
        if(pageNum == -1) pageNum = project.getEndModel() == 1 ? total : 1;
        result.setPage(pageNum);
        result.setAllPage(total);
        result.setSliceList(localList);
        return result;
    }

    /**
     * Returns an empty entity instead of null when the project is unknown or the database is
     * unavailable.
     */
    public ProjBaseInfoDBEntity getProjectBaseInfo(String projectId) {
        ProjBaseInfoDBEntity rst = null;
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
            rst = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                    .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(projectId)).unique();
        }
        if (rst == null) {
            return new ProjBaseInfoDBEntity();
        }
        return rst;
    }

    public ArrayList<ProjParagraphContentDBEntity> rewriteParagraphImages(ArrayList<ProjParagraphContentDBEntity> datas, Activity activity) {
        if(datas != null && datas.size() > 0) {
            for (ProjParagraphContentDBEntity item : datas) {
                if (TextUtils.isEmpty(item.getContent())) continue;
                // Media URLs are fixed and HTML entities are unescaped before parsing, so the
                // selectors see real tags.
                Element doc = HtmlParser.parse(StringEscapeUtils.unescapeHtml3(MediaUrlUtils.fixMediaUrls(item.getContent())));
                ArrayList<Element> elements = doc.select("img[src]");
                for (Element element : elements) {
                    Log.e("tag", element.attr("src"));
                    String filename = HashUtils.sha1Hex(element.attr("src"));
                    // Same folder and hash naming that downloadImage writes to, so this lookup
                    // finds the files it saves.
                    File dir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH + item.getProjectId());
                    File file = new File(dir, filename);
                    if (file.exists()) {
                        //已缓存的图片改用本地路径
                        element.attr("src", "http://androidimg" + file.getPath());
                        Log.e("tag", "替换逻辑--------");
                    } else {
                        // The src is hashed the same way inside downloadImage, so the saved file
                        // lands where this check looks next time.
                        downloadImage(element.attr("src"), item.getProjectId(), activity);
                    }
                }

                ArrayList<Element> audioDivList = doc.select("audio_div.record-audio");
                for (Element audioDiv :audioDivList) {
                    ArrayList<Element> audioElement = audioDiv.select("audio[src]");
                    // Only the first audio element with a src in each record-audio block gets the
                    // https prefix.
                    String url = audioElement.get(0).attr("src");
                    String rewriteUrl = MediaUrlUtils.addHttpsPrefix(url);
                    audioElement.get(0).attr("src", rewriteUrl);
                }

                // The body's inner HTML is stored with Java string escaping. rewriteSliceImages
                // uses HTML escaping instead.
                item.setContent(StringEscapeUtils.escapeJava(doc.getElementsByTag("body").html()));
            }
            return datas;
        }else{
            return null;
        }
    }


    /**
     * Same image rewriting for slice entities, using getProId as the folder. It does not fix media
     * URLs or touch audio, and it returns the same list it was given.
     */
    public List<ProjectSliceForWebEntity> rewriteSliceImages(List<ProjectSliceForWebEntity> datas, Activity activity) {
        for (ProjectSliceForWebEntity item : datas) {
            if (TextUtils.isEmpty(item.getContent())) continue;
            Element doc = HtmlParser.parse(StringEscapeUtils.unescapeHtml3(item.getContent()));
            ArrayList<Element> elements = doc.select("img[src]");
            for (Element element : elements) {
                Log.e("tag", element.attr("src"));
                String filename = HashUtils.sha1Hex(element.attr("src"));
                File dir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH + item.getProId());
                File file = new File(dir, filename);
                if (file.exists()) {
                    //已缓存的图片改用本地路径
                    element.attr("src", "http://androidimg" + file.getPath());
                    Log.e("tag", "替换逻辑--------");
                } else {
                    downloadImage(element.attr("src"), item.getProId(), activity);
                }
            }

            // Stored back with HTML escaping, the inverse of the unescape applied before parsing.
            item.setContent(StringEscapeUtils.escapeHtml3(doc.getElementsByTag("body").html()));
        }
        return datas;
    }



    /**
     * Empties the base-info, paragraph and image tables, then deletes the whole cache folder. The
     * update-time table is left as it is.
     */
    public void clearAll() {
        if (OSWNApplication.getDaoSession() != null) {
            OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().deleteAll();
            OSWNApplication.getDaoSession().getProjLocalImgDBEntityDao().deleteAll();
            OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().deleteAll();
        }

        File dir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH);
        if (dir.exists()) {
            FileUtils.deleteRecursively(dir);
        }
    }

    //删除单个群的数据
    public void deleteProjectCache(String projectId){
        // Removes this project's base-info row by key, then its paragraph and image rows by
        // project id. The image folder below is deleted even when the session is null.
        if (OSWNApplication.getDaoSession() != null){
            OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().deleteByKey(projectId);
            List<ProjParagraphContentDBEntity> paragraphs = OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().queryBuilder()
                    .where(ProjParagraphContentDBEntityDao.Properties.ProjectId.eq(projectId)).list();
            OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().deleteInTx(paragraphs);

            List<ProjLocalImgDBEntity> imgs = OSWNApplication.getDaoSession().getProjLocalImgDBEntityDao().queryBuilder()
                    .where(ProjLocalImgDBEntityDao.Properties.ProjId.eq(projectId)).list();
            OSWNApplication.getDaoSession().getProjLocalImgDBEntityDao().deleteInTx(imgs);
        }
        File dir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH + projectId);
        if (dir.exists()) {
            FileUtils.deleteRecursively(dir);
        }
    }

    /**
     * Looks up the row for the current session user, not for the project. It writes the current
     * time only when no row exists or its stored time is 0, so the first saved time is kept and
     * later calls leave it alone.
     */
    public void saveUpdateTime(String projectId) {
        ProjUpdateTimeDBEntity queryEntity = null;
        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjUpdateTimeDBEntityDao() != null) {
            queryEntity = OSWNApplication.getDaoSession().getProjUpdateTimeDBEntityDao().queryBuilder()
                    .where(ProjUpdateTimeDBEntityDao.Properties.UserId.eq(SessionManager.getInstance().getUserId()))
                    .unique();
        }
        if (queryEntity == null || queryEntity.getUpdateTime() == 0) {
            ProjUpdateTimeDBEntity entity = new ProjUpdateTimeDBEntity();
            entity.setUpdateTime(System.currentTimeMillis());
            entity.setUserId(SessionManager.getInstance().getUserId());

            if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjUpdateTimeDBEntityDao() != null) {
                OSWNApplication.getDaoSession().getProjUpdateTimeDBEntityDao().insertOrReplace(entity);
            }
        }
    }

    //群信息跟群数据都下载完成的标识
    private void checkProjectUpdateDone(ProjBaseInfoDBEntity update, List<List<String>> paraIds) {
        //更新成功，保存最新信息
        if (batchCounts.get(update.getId()) == paraIds.size()) {
            if(OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().insertOrReplace(update);
            }
            Log.e(TAG, "checkCurrentProjIsUpdateDone: 该群更新完成------>" + update.getId() + "------" + update.getProjectName()
                    + "------" + batchCounts.get(update.getId()));
            // Clearing the count lets the next sync start from zero. A true state marks the
            // project as no longer syncing, so syncProjectBaseInfo will take it again.
            batchCounts.remove(update.getId());
            OSWNApplication.projectUpdateStates.put(update.getId(), true);
            saveUpdateTime(update.getId());
        }
    }

    //检查是否有更新
    private void requestUpdateCheck(final Activity activity, final List<ProjBaseInfoDBEntity> localBases) {
        // Each local row sends its id, update time, highest version id and version time, so the
        // server can report which projects changed.
        if (localBases == null) return;
        final CheckLocalDataForUpdateEntity entity = new CheckLocalDataForUpdateEntity();
        List<CheckSingleProjectIsChangedEntity> proList = new ArrayList<>();
        for (ProjBaseInfoDBEntity baseEntity : localBases) {
            CheckSingleProjectIsChangedEntity item = new CheckSingleProjectIsChangedEntity();
            item.setProjectId(baseEntity.getId());
            item.setUpdateTime(baseEntity.getUpdateTime());
            item.setVersionId(baseEntity.getMaxVerId());
            item.setVersionTime(baseEntity.getVersionTime());
            proList.add(item);
        }
        entity.setProList(proList);
        ApiRequests2.checkLocalDataForUpdate(entity).setListener(new HttpCallback() {
            long startTime;

            @Override
            public void onStart(HttpRequest request) {
                startTime = System.currentTimeMillis();
                Log.e(TAG, "onStart: 接口1执行，查询哪些群需要更新");
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // The response body is parsed from its string form. A null result or null list
                // ends the chain with nothing done.
                BaseResponseListEntity<CheckNeedUpdateProjetInfoEntity> datas = (BaseResponseListEntity<CheckNeedUpdateProjetInfoEntity>) GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseListEntity<CheckNeedUpdateProjetInfoEntity>>() {
                }.getType());
                if (datas == null || datas.getDatas() == null) return;
                List<CheckNeedUpdateProjetInfoEntity> proIds = datas.getDatas();
                Log.e(TAG, "checkUpdate:接口1执行结束，查询出需要更新的群，总数：" + proIds.size()
                        + "耗时：" + (System.currentTimeMillis() - startTime));

                //将群信息更新同步到本地,执行接口2
                syncProjectBaseInfo(proIds, activity);
                super.onSuccess(request, data);
            }
        }).execute();

    }

    //群信息同步到本地
    private void syncProjectBaseInfo(List<CheckNeedUpdateProjetInfoEntity> proIds, final Activity activity) {
        CheckLocalProjectBaseInfoEntity params = new CheckLocalProjectBaseInfoEntity();
        List<CheckLocalProjectBaseInfoItemEntity> proList = new ArrayList<>();
        for (CheckNeedUpdateProjetInfoEntity pro : proIds) {
            //已经在更新列表中
            if(OSWNApplication.projectUpdateStates.get(pro.getProjectId()) != null && !OSWNApplication.projectUpdateStates.get(pro.getProjectId())){
                continue;
            }
            CheckLocalProjectBaseInfoItemEntity item = new CheckLocalProjectBaseInfoItemEntity();
            ProjBaseInfoDBEntity entity = null;
            if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                entity = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                        .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(pro.getProjectId()))
                        .unique();
            }
            // With no local row, only the project id is sent.
            if (entity != null) {
                //需要段落ID列表时才带上本地的段落ID列表
                if(pro.isNeedParaIds()) {
                    item.setParaIds(entity.getParaIds());
                }
                item.setUpdateTime(entity.getVersionTime());
                item.setVersionId(entity.getMaxVerId());
                item.setVersionTime(entity.getVersionTime());
            }
            item.setProjectId(pro.getProjectId());
            proList.add(item);
        }

        params.setProList(proList);

        ApiRequests2.checkLocalProjectBaseInfo(params).setListener(new HttpCallback() {
            long startTime;

            @Override
            public void onStart(HttpRequest request) {
                startTime = System.currentTimeMillis();
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object data) {
                // Each returned entity is the server's current base info. It is compared below
                // with the stored row for the same id.
                BaseResponseListEntity<ProjBaseInfoDBEntity> datas = (BaseResponseListEntity<ProjBaseInfoDBEntity>) GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseListEntity<ProjBaseInfoDBEntity>>() {
                }.getType());
                if (datas == null || datas.getDatas() == null) return;
                for (ProjBaseInfoDBEntity entity : datas.getDatas()) {
                    ProjBaseInfoDBEntity queryEntity = null;
                    if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                        queryEntity = OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().queryBuilder()
                                .where(ProjBaseInfoDBEntityDao.Properties.Id.eq(entity.getId()))
                                .unique();
                    }

                    //本地没有数据，则直接获取该群的所有信息
                    if (queryEntity == null) {
                        // No local row, so every paragraph listed in paraIds is fetched
                        // (justUpdateNew false).
                        fetchMissingParagraphs(entity, activity, false);
                        continue;
                    }
                    // Marked as syncing before the comparison, so overlapping calls skip this
                    // project until one of the branches below sets it to true.
                    OSWNApplication.projectUpdateStates.put(entity.getId(), false);
                    //版本ID与修改时间都一样，说明该群没有新的内容
                    if (TextUtils.equals(entity.getMaxVerId(), queryEntity.getMaxVerId())
                            && queryEntity.getVersionTime() == entity.getVersionTime()) {
                        // Unchanged version: the stored paragraph id list is copied onto the
                        // server entity before update, so the list is not lost. update is used
                        // because the row already exists.
                        entity.setParaIds(queryEntity.getParaIds());
                        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                            OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().update(entity);
                        }
                        OSWNApplication.projectUpdateStates.put(entity.getId(), true);
                        saveUpdateTime(entity.getId());
                        continue;
                    }
                    // Version changed, so only the ids in newParaIds are fetched.
                    fetchMissingParagraphs(entity, activity, true);
                }

                super.onSuccess(request, data);
            }
        }).execute();
    }

    //获取群段落列表，请求段落内容
    private void fetchMissingParagraphs(ProjBaseInfoDBEntity entity, final Activity activity, boolean justUpdateNew) {
        // Nothing to fetch when both id lists are null, or when only new ids are wanted and that
        // list is null or empty. In that case the entity is saved as it is, marked done, and an
        // updated event is posted right away.
        if ((entity.getParaIds() == null && entity.getNewParaIds() == null) ||
                (justUpdateNew && (entity.getNewParaIds() == null || entity.getNewParaIds().size() == 0))) {
            OSWNApplication.projectUpdateStates.put(entity.getId(), true);
            if(OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao().insertOrReplace(entity);
            }
            saveUpdateTime(entity.getId());
            EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_PROJECT_CACHE_UPDATED, entity.getId()));
            Log.e(TAG, "checkCurrentProjIsUpdateDone: 该群更新完成------>" + entity.getId() + "------" + entity.getProjectName() + "------");
            return;
        }
        // Splits the chosen ids into batches of BATCH_SIZE. For example, 2500 ids become batches
        // of 1000, 1000 and 500.
        List<List<String>> paraIds = partitionList(justUpdateNew ? entity.getNewParaIds() : entity.getParaIds(), BATCH_SIZE);
        // Null only when the chosen list is null, for example a full fetch where paraIds is null
        // but newParaIds is not. The project is marked done without saving its row.
        if(paraIds == null) {
            OSWNApplication.projectUpdateStates.put(entity.getId(), true);
            saveUpdateTime(entity.getId());
            EventBus.getDefault().post(new RequestCodes.ContentEvent(RequestCodes.CODE_PROJECT_CACHE_UPDATED, entity.getId()));
            return;
        }
        // Clears any count left from an earlier, interrupted run, so completion counting starts
        // from zero for this set of batches.
        batchCounts.remove(entity.getId());
        for (List<String> ids : paraIds) {
            final GetParagraphContentListEntity contentEntity = new GetParagraphContentListEntity();
            contentEntity.setParaIdList(ids);
            contentEntity.setProjectId(entity.getId());
            contentEntity.setVersionId(entity.getMaxVerId());
            // Each batch request is started from an executor task. All tasks share the same
            // paraIds list, whose size is the completion target.
            AppExecutors.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    fetchParagraphContent(entity, activity, contentEntity, paraIds);
                }
            });
        }
    }

    //段落内容数据同步到本地
    private void fetchParagraphContent(final ProjBaseInfoDBEntity projectEntity, final Activity activity, GetParagraphContentListEntity contentEntity, final List<List<String>> paraIds) {
        ApiRequests2.getParagraphContents(contentEntity).setListener(new HttpCallback() {

            @Override
            public void onStart(HttpRequest request) {
                Log.e(TAG, "onStart: API请求段落内容开始------>");
                super.onStart(request);
            }

            @Override
            public void onSuccess(HttpRequest request, Object data) {
                Log.e(TAG, "onSuccess: API请求段落内容成功,当前总耗时--->");
                BaseResponseEntity<ParamContentListEntity> entity = (BaseResponseEntity<ParamContentListEntity>) GsonHelper.getGson().fromJson(data.toString(), new TypeToken<BaseResponseEntity<ParamContentListEntity>>() {
                }.getType());
                // An empty or unparsable response is not counted. The project is marked as no
                // longer in progress, so a later sync fetches it again.
                if (entity == null || entity.getDatas() == null) {
                    batchCounts.remove(projectEntity.getId());
                    OSWNApplication.projectUpdateStates.put(projectEntity.getId(), true);
                    super.onSuccess(request, data);
                    return;
                }

                final ParamContentListEntity result = entity.getDatas();
                final List<ProjLocalImgDBEntity> imageEntities = new ArrayList<>();
                // Each image URL starts a download and is recorded in the image table, so
                // downloadAllLocalImages can retry it on the next checkUpdate.
                if (result.getImgList() != null) {
                    for (String url : result.getImgList()) {
                        downloadImage(url, result.getProjectId(), activity);
                        ProjLocalImgDBEntity imgDBEntity = new ProjLocalImgDBEntity();
                        imgDBEntity.setProjId(result.getProjectId());
                        imgDBEntity.setUrl(url);
                        imageEntities.add(imgDBEntity);
                    }

                    AppExecutors.getInstance().execute(new Runnable() {
                        public void run() {
                            Log.e(TAG, "run: DB开始插入图片------>" + imageEntities.size());
                            if(OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                                OSWNApplication.getDaoSession().getProjLocalImgDBEntityDao().insertOrReplaceInTx(imageEntities);
                            }
                            Log.e(TAG, "run: DB插入图片完成------>");
                        }
                    });
                }

                // Server paragraphs are turned into database entities tagged with the response's
                // project id.
                List<ProjParagraphContentDBEntity> queryEntities = new ArrayList<>();
                if (result.getParaList() != null) {
                    for (CommonParagraphContentEntity item : result.getParaList()) {
                        ProjParagraphContentDBEntity entity1 = new ProjParagraphContentDBEntity();
                        entity1.setContent(item.getContent());
                        entity1.setId(item.getId());
                        entity1.setVideoUrl(item.getVideoUrl());
                        entity1.setProjectId(result.getProjectId());
                        queryEntities.add(entity1);
                    }
                }

                //逐条查询，已存在则更新，否则插入
                for(ProjParagraphContentDBEntity paraEntity : queryEntities) {
                    ProjParagraphContentDBEntity queryEntity = null;
                    if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao() != null) {
                        queryEntity = OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().queryBuilder()
                                .where(ProjParagraphContentDBEntityDao.Properties.Id.eq(paraEntity.getId()))
                                .unique();
                    }

                    if(queryEntity == null){
                        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao() != null) {
                            OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().insertInTx(paraEntity);
                        }
                    }else {
                        queryEntity.setVideoUrl(paraEntity.getVideoUrl()).setContent(paraEntity.getContent());
                        if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao() != null) {
                            OSWNApplication.getDaoSession().getProjParagraphContentDBEntityDao().updateInTx(queryEntity);
                        }
                    }
                }

                Log.e(TAG, "run: DB开始插入段落内容------>");
                // A missing count means this is the project's first finished batch, so the count
                // becomes 1.
                int allCount = 0;
                if(batchCounts.get(result.getProjectId()) != null){
                    allCount = batchCounts.get(result.getProjectId());
                }
                batchCounts.put(result.getProjectId(), allCount + 1);
                // Runs after every successful batch, and only the call whose count reaches the
                // batch total saves the project.
                checkProjectUpdateDone(projectEntity, paraIds);
                Log.e(TAG, "run: DB插入段落内容完成------当前耗时：");

                super.onSuccess(request, data);
            }

            @Override
            public void onFailure(HttpRequest request, MSHttpException error, Object response) {
                // Dropping the count means batches still in flight start counting again from zero
                // and cannot reach the total. The project row is therefore not written in this
                // run, and the next check still sees the project as outdated.
                batchCounts.remove(projectEntity.getId());
                OSWNApplication.projectUpdateStates.put(projectEntity.getId(), true);
                super.onFailure(request, error, response);
            }
        }).execute();
    }


    /**
     * Ceiling division by PAGE_SIZE. For example, 23 ids give (23+9)/10 = 3 pages, 10 give 1, and
     * 0 give 0.
     */
    private int pageCount(int allCount) {
        return (allCount + PAGE_SIZE -1) / PAGE_SIZE;
    }

    private List<String> subListForPage(List<String> dbParaIds, int pageNum, Integer endModel) {
        int total = pageCount(dbParaIds.size());
        // A page past the end gives an empty list. For example, page 4 of 23 ids.
        if(pageNum > total) return new ArrayList<>();
        if(pageNum == -1){
            // The last page starts at (total-1)*PAGE_SIZE, so 23 ids give indexes 20 to 22. With
            // no ids, Math.max keeps the start at 0 and the result is empty.
            return endModel == 1 ? dbParaIds.subList(Math.max(total - 1, 0) * PAGE_SIZE, dbParaIds.size())
                    : dbParaIds.subList(0, PAGE_SIZE > dbParaIds.size() ? dbParaIds.size() : PAGE_SIZE);
        }
        // Page n covers indexes from (n-1)*PAGE_SIZE up to the smaller of n*PAGE_SIZE and the list
        // size. For example, page 2 of 23 ids covers 10 to 19.
        return dbParaIds.subList((pageNum - 1) * PAGE_SIZE,
                pageNum * PAGE_SIZE > dbParaIds.size() ? dbParaIds.size() : pageNum * PAGE_SIZE);
    }

    //通过指定大小，分段List
    private <T> List<List<T>> partitionList(List<T> list, int batchSize) {
        // Callers treat a null result as nothing to fetch.
        if(list == null || batchSize < 1) return null;
        List<List<T>> batches = new ArrayList<>();
        int totalSize = list.size();

        // 如果数据量小于批处理大小 直接添加整个列表
        if (totalSize <= batchSize) {
            // A list no larger than one batch is added as it is, not copied. An empty list gives
            // one empty batch.
            batches.add(list);
            return batches;
        }
        //计算可以完整分割的批次数量
        int completeBatches = totalSize / batchSize;

        //计算剩余的数量
        int remainder = totalSize % batchSize;

        //处理完整的批次
        for (int i = 0; i < completeBatches; i++) {
            List<T> batch = new ArrayList<>();
            for (int j = 0; j < batchSize; j++) {
                int index = i * batchSize + j;
                batch.add(list.get(index));
            }
            batches.add(batch);
        }

        //处理剩余的批次（如果有）
        if (remainder > 0) {
            List<T> batch = new ArrayList<>();
            for (int i = 0; i < remainder; i++) {
                int index = completeBatches * batchSize + i;
                batch.add(list.get(index));
            }
            batches.add(batch);
        }

        return batches;
    }

    //图片下载
    private void downloadImage(final String url, final String projId, final Activity activity) {
        // The file name is the hash of the URL as passed, before normalizing, so it matches the
        // lookups in the rewrite methods.
        final String fileName = HashUtils.sha1Hex(url);
        File rootDir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH + projId);

        final File local = new File(rootDir, fileName);
        if (local.exists()) return;
        // Skips a URL that is already downloading or has already succeeded in this run of the
        // manager.
        if (imageDownloadState.get(fileName) != null && imageDownloadState.get(fileName)) return;
        // Marked before the request starts, so repeated calls made while it is in flight are
        // ignored.
        imageDownloadState.put(fileName, true);
        Log.e(TAG, "downloadImg: 下载图片逻辑------>");

        // Glide downloads the normalized URL into its own cache as a File, and the listener below
        // copies that file into the project folder.
        Glide
                .with(activity)
                .downloadOnly()
                .load(MediaUrlUtils.normalizeImageUrl(url))
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        // Reset to false so a later call retries this image. Returning false lets
                        // Glide carry on with its default failure handling.
                        imageDownloadState.put(fileName, false);
                        Log.e(TAG, "onLoadFailed: 下载图片失败------>" + url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        Log.e(TAG, "onResourceReady: 图片下载成功------>");
                        imageDownloadState.put(fileName, true);

                        // The same hash and folder as above give the final cache path inside the
                        // project folder.
                        String filename = HashUtils.sha1Hex(url);
                        File dir = new File(com.renmevik.oswn_android.app.AppPaths.PROJECT_CACHE_PATH + projId);
                        File file = new File(dir, filename);
                        if (copyFile(resource, file)) {
                            Log.e(TAG, "onResourceReady: 图片保存成功------>");
                        } else {
                            Log.e(TAG, "onResourceReady: 图片保存失败------>");
                        }
                        return false;
                    }
                }).submit();
    }

    private void downloadAllLocalImages(Activity activity){
        //已经下载过的图片不需要再次下载了
        List<ProjLocalImgDBEntity> allImages = new ArrayList<>();
        try {
            if (OSWNApplication.getDaoSession() != null && OSWNApplication.getDaoSession().getProjBaseInfoDBEntityDao() != null) {
                // Every recorded image for all projects is loaded. URLs are HTML-unescaped before
                // download.
                allImages = OSWNApplication.getDaoSession().getProjLocalImgDBEntityDao().queryBuilder()
                        .list();
            }
            for (ProjLocalImgDBEntity imgDBEntity : allImages) {
                String url = StringEscapeUtils.unescapeHtml3(imgDBEntity.getUrl());
                downloadImage(url, imgDBEntity.getProjId(), activity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Creates the parent folders if needed, and returns false if that fails. The copy uses a
     * 4096-byte buffer and returns true only after the output is flushed. An IOException returns
     * false, and both streams are closed in either case.
     */
    private boolean copyFile(File sourceFile, File destinationFile) {
        File parentDirectory = destinationFile.getParentFile();
        if (!parentDirectory.exists()) {
            if (!parentDirectory.mkdirs()) {
                return false;
            }
        }

        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(
                    sourceFile));
            outputStream = new BufferedOutputStream(new FileOutputStream(
                    destinationFile));
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream, outputStream);
        }
        return false;
    }

    /**
     * Null entries are skipped. An error while closing one stream is printed and the loop goes on,
     * so every stream gets closed.
     */
    private void closeQuietly(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
