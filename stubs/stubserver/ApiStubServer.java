/*
 * Stand-in for the app's API server (the real server can't be had). A plain HTTP server on this
 * machine, built on the JDK's com.sun.net.httpserver, that speaks the app's reply envelope
 * {"code","message","datas","pageInfo"} (a refusal's message in Chinese, the app's language; a success's 操作成功 where its rule has none) and keeps what the app sends, in memory:
 * - accounts: register (checked SMS code), log in (form fields username/password, hands out a
 *   token), fast login (phone + SMS code), log out (api/auth/logout ends the token), password
 *   change and reset; requests that need a token and carry no valid one get "000009";
 * - a resource store keyed by path: POST/PUT to a resource keeps a record, reads of the resource
 *   (list, newest first, paged as pageInfo says; or a detail, by id or on a detail, info, can-/is-/if..., -status or
 *   -center path; what was written as a JSON array reads back as that list) answer from what is kept; a read
 *   of something never written answers an empty list, or "000031" for a detail; a .../detail/{number}
 *   that no record of its own answers reads the record of the collection above that holds the number;
 * - file uploads (multipart) are kept and served back at /files/KEY, the URL answered under the
 *   part's name (a part xFile as x too: avatarFile as avatar);
 * - storage uploads (under /storage, what qiniu-android-sdk sends to config.json's UploadHost): the
 *   form upload and the block upload (mkblk, bput, mkfile) pass only with an upload token handed
 *   out here, and with each part's crc32 and the file's size right; the file is kept under its key
 *   (or its hash) and served at the token's domain + "/" + key;
 * - a record keeps its writer as userId and creatorId; GET uuid hands out a fresh id, under which
 *   the first write naming it keeps its record; a write to articles answers result and needAudit;
 *   a record's creation time is kept as createTime and createTimeStamp (what the lists date their rows by);
 * - SMS codes are made up here and written to the log; only the last code of a phone is accepted;
 * - the captcha requests gt/init and gt/validate accept only a challenge that init handed out;
 * - payments are never confirmed: every order stays unpaid (status 1);
 * - binding a phone (bind-mobile/validate) is allowed while no account has it; a trade password
 *   (wallets/passwords) is changed only with the one kept; unbinding type 4 (unbind?type=4) drops the account's email;
 * - points: claiming (tmp-score) moves the account's temporary points (tmpShopScore) into its points (shopScore);
 *   an address (points/url-addr) reads as the one record kept there;
 * - accounts: a password change checks originalPassword; the social accounts (accounts) are those bound
 *   (third-party-bind) and not unbound (unbind?type=1..3), and such a one logs its account in
 *   (auth/third-party-login); real-name certification answers a message;
 *   every record carries its writer's nickname and avatar (creatorName, creatorAvatar);
 * - the Me tab: persons/mine and the user centre count follows, followers, articles, favourites, projects,
 *   events, honours, drafts, bookmarks and authorisations (co-auths naming the user; co-auths/details: those of an item,
 *   by id with their granter's name and avatar; person/co-auth/cancel {coId} cancels one) from what is kept; the user centre
 *   lists the profile fields its user shows (dataList: name and value of each whose ...Status is 0);
 *   favorites/counts and temporary/counts likewise; a favourite (favorite-articles, favorites/projects,
 *   attentions/activities) is a toggle, and its list holds the favourited things; persons/{id}/attentions/users
 *   and /followers list the accounts; drafts (temp-projects, temp-paras-revises: page, paragraph, version) are listed under temporarys/
 *   and deleted by their id; a user's created, joined and all events, managed, joined and all projects are read
 *   from their records and memberships, a joined event's row with the user's entry (identityType, entryId,
 *   auditStatus), a project's row with the user's place in it (identityType 2: a manager, 1: a member);
 *   persons/attentions/counts counts as persons/mine does; bookmarks name their project (proName,
 *   managers) and its current version (lastVersionId); persons/{articles,projects,actiInfos}/{id}/top pins (PUT)
 *   or unpins (DELETE) the item, and the user's lists put what they pinned first (isTop); a personal or
 *   organisation certification sent leaves the account awaiting the audit (certificationStatus 1);
 * - the home feed: ?type= of a channel's feed, and of the home page's events and projects of a tag (activity-tags,
 *   project-tags; tag "all": every tag), is its sort (3: most read first), each row says its kind; a home tag's (or a channel's) rows
 *   are the projects, events (or articles) placed in it, under their own ids, an event's with its dates, sponsors and entrants as act... fields and its stage as actStatusNew;
 *   a home banner answers the id of what it opens (the body's id naming it);
 *   the channels are those kept at tagSettings, a user's own are the fixed ones and their saved choice
 *   (tagSetting); push-settings are kept with persons/settings;
 * - the wallet: its details give the balance from the bills, the phone, the trade password's presence and
 *   the bound pay accounts (bind-account answers result, a DELETE of it unbinds that type); a withdrawal needs the trade password, the
 *   balance and a bound account, and is kept, never paid out; reset-password sets the trade password with
 *   the SMS code; password/status says whether one is kept; a bill number that names no bill is not found;
 * - search rows of projects carry pid and proName (the live results' name of it), and search/projects rows their
 *   kind (type 1, a project, as the projects tab reads it); search/users rows whether the caller follows each (followed); search's events (search/all, search/counts,
 *   actiInfos/search) are the events made (activities), as event rows, my-actiInfos/search the caller's own by actName; the editor's quote lists (public-lib/articles,
 *   public-lib/actiInfos) search the articles not made private (isSecreted 1) and the events; a list's article
 *   rows carry the article's text (tags dropped), its detail the HTML; a list's project rows count its members (involverNum);
 * - persons/content/counts: the user's articles, projects and events (made or joined), for the my-content tab;
 * - persons/cp-result/ta-list: a list, the user's kept match results of the item (none kept: empty); cp/is-show-enter-button
 *   offers matching for an item whose match form is kept (cp-config/enter-config), isEntry once the caller's entry (cp/enter-info) is;
 *   the match form reads back as the one kept for its item, cp/enter-info (GET) as one object: the caller's answers, isCost and the fee (enterAmount);
 *   a paid match entry (cp/enter-info/order) is kept with an unpaid order for that fee, answering its orderId;
 * - a comment's delete (articles/comments/{id}) takes a reply by its id too; a reply's userId is its writer;
 * - the project page's local cache: local/users/projects/change answers each project asked for
 *   with the ids of its kept paragraphs, local/projects/para-contents those paragraphs' content; a paragraph
 *   added at once (add-paragraphs) answers its id as newParaCode;
 * - projects: their members (the creator, those who joined or bound themselves to its class) may
 *   open a project's page (local/projects/{id}/can-visit), others get its invite page; joining
 *   (projects/apply-actors) lets one in at once, keeps the application of an audited project, or
 *   asks for payment for one that charges;
 * - a project written gets status 2 (open), isSecreted 1 (private) and isComment 1 (comments open) unless it says otherwise, endModel 0, a first version (maxVerId) and its creator
 *   as first manager (a manager under its user id as id); a project read (projects/{id}) and can-visit carry the user's place in it
 *   (isFirstMgr, isSetSwitch, applyManager, applyActor), a project read whether the user favourited it (isFavorite) and the user's own name in it (proNickname, set by PUT projects/project-nickname), button-available/{id} the user's rights
 *   ("0": manager, actor, adminAndActor); projects/v/{version}?proId= pages the project's paragraphs;
 *   attachments/usage-amount adds up its kept attachments against its 500M; item/{id}/market-sales-setting
 *   answers the item's kept sales settings, which its sales entry (market-center/detail) says open or closed; a project
 *   notice written answers its notifyId; projects/attachments/{id}/download-url answers where the attachment is kept;
 *   projects/{paraId}/para-setting a paragraph's add, revise and vote settings as last saved (unset: off, all, no limit);
 *   projects/cost-range the prices a project may charge, a setting of this server (PROJECT_PRICES); a project read carries the price
 *   it was made with (costSetting) as its costSettings, whose id (the project's) a manager's PUT projects/cost-setting {id, realPrice} names; a project notice's
 *   detail carries its writer, the caller's place in its project (identityType), the caller's answer (status, isEntry, entryInfo)
 *   and its form's items by the names the page reads (itemId customItem n for the form's 100 + n, itemName, itemType), its users/count its recipients by their answers (deal),
 *   a changed answer (PUT projects/project-notifies/entry-info/{notifyId}, 修改) changing the caller's kept one,
 *   its users those recipients, of the tab searchType (none: all), with their answer;
 *   persons/project-notifies lists the notices that went to the user, unanswered ones counted as groupNotice by persons/unreads;
 *   item/{id}/market-sales/invite-sales/share-message the item's name and cover and the inviting caller;
 * - a project's rules: a new one is decided by vote (ruleType 2) with its scales, read at projects/rules/{id}
 *   and set by its managers (PUT projects/rules); projects/fast-create/version/{id} answers flag (a change
 *   may start its vote) under rules by vote; a published version (versions-generate) becomes its maxVerId, read as maxVerNum by number,
 *   and a user's favourite of it (favorites/project-versions) is a toggle as the others are;
 * - a project's pages: its published versions with their number (project-versions/{id}), managers and members
 *   (projects/{id}/managers, /actors, both at /all-members, and actors on the project read, its contributors too,
 *   each writer's share of its paragraphs (userTotalValueList), and the longest video and audio its members may add,
 *   a setting of this server (PROJECT_MEDIA_SECONDS: videoDuration, audioDuration); DELETE members/{userId}?proId=&type= takes
 *   one out; a member's or manager's exit, persons/{involvements,managements}/projects/{id}/exit, takes the caller out
 *   of both, its creator staying; a manager's PUT persons/managements/projects/{id} {status} freezes (3) or restores (2) it), followers (persons/attentions/projects, listed at project-attentions/users/{id}), the accounts the caller follows to invite (invite-members/attention-users, each with its role in it: 0 not in it) or that hold the keywords (invite-members/search/users, the same), the projects the caller manages to invite from (invite-actors/managements/projects) and their members (projects/invite-users/users, isJoined 1: already in it), or the entrants (searchType 5) or judges (6) let into the caller's event (the same path with fromActId, isJoined 1: already in it), revisions (revises
 *   naming it, at project/revise-dynamic/{id}, a revision's place at revise-news/position/{id}) and key points
 *   (project/notice/{id}, those kept); its directory: its paragraphs with their levels (directory/paragraphs), the
 *   entries sent to directorys/preview or kept by a manager (POST directorys) with their text (tags dropped) and page;
 * - a project's switches (PUT projects/{id}/show-add, show-revise, auto-date, end-model, revise-order, reviseVote,
 *   show-directory, show-intro, parainfo-open, is-video, is-audio, is-grade, subtitle-open, addDisplayMode) set the fields sent on it
 *   (showDirectory said by its extend-details too);
 * - a project's property (projects/{id}/property-type: type 1 private, 2 public, as its isSecreted keeps it) is changed
 *   at once by the property screen's write (PUT projects, type 4), which answers the type it now has;
 * - a project's subtitles (POST projects/subtitles) are listed at projects/{id}/subtitles/list in the order a manager
 *   sent (PUT projects/{id}/subtitles/order); a subtitle's directory (projects/{id}/subtitles/{sid}/directorys) is
 *   kept and read as the project's is;
 * - an item's invite codes (market-inv-codes/{itemId}?itemType=) are those written for it, stale (status 2) once
 *   expired, and DELETE market-inv-codes/{itemId}/delete/{id} forgets one; a batch written (POST market-inv-codes)
 *   answers its id as detailId and makes its codeNum codes once, listed unused (status 0) at market-inv-codes/{itemId}/detail/{id};
 * - an item's group-buy offers (market-center/{itemId}/group-purchase) are those written for it, not yet begun (status 0),
 *   under way (1) or ended (2) by their dates; a stop (PUT .../group-purchase/{id} with no endDate) ends one now;
 * - the market centre is on, a setting of this server (MARKET_CENTRE): a project read and an event's
 *   state say so (showMarketCenter), and offer their sales entries;
 * - mini-subscribe/templateId/list answers {templateIdList}: the templateIds kept (POST
 *   mini-subscribe/templateId) for its sence and appid, an empty list when none is;
 * - a project's notice is one per project (the create's notice, replaced by PUT projects/notices), read
 *   back as {notice, smallImg} (projects/{id}/notices), shown on its page projects/mobile/local/{id}/notice
 *   (HTML), and said by hasNotice (project, can-visit); local/projects/{id}/info carries the pages of its
 *   paragraphs (maxPageNo), projects/{id}/extend-details its likes, the user's like, comments open and
 *   their count and its pages; a project created from the user's draft (temp-projects) keeps the draft's
 *   id, and DELETE projects/{id} then leaves the project;
 * - to-dos: an application to an audited project, or for a role (group-members: a manager without the
 *   "no manager approval" rule, a member of an audited project; else one is let in at once), is a to-do
 *   for its managers (todoaudits, decided ones under hastodo, todo/status/{id}), due seven days after it;
 *   a majority of the managers (the applicant not counted) saying yes (PUT todoaudits) lets the applicant in (or makes a manager),
 *   half saying no refuses it; once decided, a to-do keeps its totals and outcome though the managers change;
 * - likes (projects/{id}/like, articles too) toggle; articles/{id}/extend-details
 *   works out likes, the user's like and favourite, comments open and their count; an article's page (m/article/detail/{id})
 *   shows its title, writer and HTML; comments and
 *   replies carry their writer's nickName and avatar (replies the replyNickName), a list of comments
 *   each its replies; a like, comment, reply or follow makes a notice for the one it concerns (a follow's
 *   saying whether that one follows back, hasAttentioned); reading
 *   a notice list marks it read, and persons/unreads counts unread notices of each kind and to-dos;
 * - private messages: the list (messages) has a row for each person the user wrote with, with the
 *   unread count, and one for the global messages; a conversation (messages/detail, /his, /new) is
 *   read between the user and the other person and marks that person's messages read; the unread
 *   count (persons/unreads) follows; a deleted conversation (messages/all/{id}) leaves one side only;
 * - notices: DELETE notices/{id} removes the user's notice from its list.
 * - events (kept by POST activities): their page's state (extend-details, bar-status) is their
 *   settings with the sign-up, submission, judging and voting stages worked out from their dates and
 *   switches, and the caller's entry and follow (attentioned); their notice page (m/activities/notice/v3/{id})
 *   shows their content; their basic info, notice and rules read as one object; their
 *   sign-up form and manuscript types come from their configs; signing up joins, leaves, or keeps a
 *   paid entry unpaid with its entryId, only while sign-up is open; the vote list counts the kept
 *   votes, and a vote is taken only while voting is open; its rows (a user's events, favourites, search and the
 *   quote list) carry its startTime and endTime as its state works them out (startTime 0: no open window),
 *   its sponsors (sponsorList, empty when none), whether it is under way (actiStageNew 2) and its entrants let in (entryCount);
 * - an event's judges: their form (actiEntrys/raters) is the judge fields the organiser saved
 *   (actiRule/rater); a judge's sign-up is kept awaiting the audit, answered as joined (type 1), and
 *   said by the event's judgeEntryStatus; the organiser's entrants list (activities/users) has their counts
 *   in extendMap (userCount, userAuditCount); actiProject/{id}/ifContributed says whether the caller
 *   has manuscripts in the event, submission is open and how many more its limit allows, activities/{id}/contribute-count
 *   the caller's chances by that limit (none bought: no order is paid); each ranked
 *   manuscript carries its place by votes (topNum); the judge settings (actiRule/rater/{id}) read
 *   back with the judge fields saved (configs); the organiser's judges list (activities/{id}/raters)
 *   has raterCount and raterAuditCount, and its rows and the entrants' their auditStatus; agreeing
 *   (actiEntrys/agree, actiEntrys/rater/agree) lets an entry awaiting the audit in (entryStatus 2);
 *   revoking (acti-entry/{entryId}/repeal) takes a judge let in out again (listed with auditStatus 3, not joined);
 *   actiEntrys/{eventId}?identityType= answers the caller's own entry of that identity, an entrant's with whether
 *   it may be edited (canEdit) by the event's enterEditType (1: while sign-up is open, 2: until let in, 3: always);
 * - an event's fixed form fields (actiRule/actiFormDefs) are a setting of this server (EVENT_FORM_FIELDS: name, phone);
 * - an event's settings read its switches left unset (entryIntroOpen, introOpen) as off; its sign-up
 *   settings (actiRule/signup/{id}) read back with the entrants' and manuscript fields
 *   (configs) last saved (actiRule/signupContribute), which its sign-up form and manuscript types then follow;
 *   refusing an entry awaiting the audit (actiEntrys/reject, actiEntrys/rater/reject) keeps it refused
 *   (entryStatus 4, listed with auditStatus 2, in its user's own joined events too), and its user's delete of an entry
 *   (DELETE activities/entrys/{entryId}?identityType=) takes it out of the event; actiProject/{id}/contributed lists the caller's manuscripts
 *   in the event, actiProjects (the organiser's manuscripts tab) all of them with actiProCount and actiProPassCount, each with its id as itemId (what its row opens);
 *   a manuscript keeps its audit state (auditStatus 0 awaiting while the event audits them, else 1 passed), set by the organiser's
 *   audit of it (activities/actiProjects/audit: 1 passed, 2 refused) or 全部通过 (acti-project/audit-batch/{id}, answering how many, auditCount);
 *   only those passed are public (the vote list, activities/rank, ifShowDetailTag's ifHasPubProject);
 *   a manuscript's row (there and in the vote list, activities/rank) is of kind type 2, an article, as the rows open it;
 *   activities/acti-archives/{id} lists the event's archive requests (POST activities/acti-archive), newest first;
 *   activities/{id}/auditRaters its judges let in, as its judges tab shows them to others (and ifShowDetailTag's ifHasRater offers that tab once there is one);
 *   a manuscript created and contributed answers whether the event audits it (contributeAudit) and its id as artId, under which
 *   it reads as an article (articles/detail/{id}: its record with its article's fields; its page m/article/detail/{id} as an article's;
 *   its extend-details whether its event is voting, the caller's vote and its votes: isVoting, isUserVoted, actiVoteNum);
 *   actiProject/{id}/ifCancelContribute lets the caller add and withdraw manuscripts while submission is open, and a
 *   withdrawn one (actiProject/cancelContribute) leaves the event;
 *   once its scoring is on (actiRule/score, read back whole) each passed manuscript is assigned to each judge let in
 *   (my-assign-projects; actiProjectCount and unScoreCount on its state), scored on its rule's items (projects/rating).
 * Start: ApiStubServer.main (port from args, default 8787, bound to 127.0.0.1); tests use
 * start(0), port(), lastSmsCode() and stop().
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ApiStubServer {

    public static final String CODE_SUCCESS = "000000";
    public static final String CODE_UNREGISTERED = "000001";
    public static final String CODE_INVALID_TOKEN = "000008";
    public static final String CODE_LOGGED_OUT = "000009";
    /** The app's "request parameters wrong" code, answered for an unknown id or a wrong value. */
    public static final String CODE_NOT_FOUND = "000031";
    public static final String CODE_SERVER_ERROR = "999999";

    private static final int DEFAULT_PORT = 8787;
    private static final int DEFAULT_PAGE_SIZE = 10;
    private static final int ORDER_UNPAID = 1;
    private static final List<String> PAGING_KEYS = Arrays.asList("page", "pageNo", "perPageNo", "pageSize", "size", "keywords", "keyword");

    /** One kept record: its data, the collection it is in, its owner and the ids in its path. */
    private static class Rec {
        final String key;
        final String owner;
        final List<String> refs;
        final JsonObject data;

        Rec(String key, String owner, List<String> refs, JsonObject data) {
            this.key = key;
            this.owner = owner;
            this.refs = refs;
            this.data = data;
        }
    }

    /** A parsed request: method, path names and ids, parameters, files, the logged-in user. */
    private static class Call {
        String method;
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        boolean endsWithId;
        boolean mine;
        String key;
        Map<String, String> query = new LinkedHashMap<>();
        JsonObject params = new JsonObject();
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        String host;
        Rec user;
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong sequence = new AtomicLong(10000000L);
    /** Ids handed out by uuid for a record still to come: the first write naming one keeps its record under it. */
    private final List<String> handedOutIds = new ArrayList<>();
    private final Map<String, Rec> records = new HashMap<>();
    private final List<Rec> all = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Boolean> challenges = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** Upload tokens handed out, and the blocks of block uploads under way by their ctx. */
    private final Set<String> uploadTokens = new HashSet<>();
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    /** "userId/messageId": the messages a user has read, and those a user deleted on their side. */
    private final Set<String> read = new HashSet<>();
    private final Set<String> hidden = new HashSet<>();
    private volatile String lastSmsCode;

    private ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        ApiStubServer stub = start(port);
        log("API stand-in listening on http://127.0.0.1:" + stub.port() + "/");
    }

    /** Starts a stand-in on 127.0.0.1; port 0 takes a free port. */
    public static ApiStubServer start(int port) throws IOException {
        ApiStubServer stub = new ApiStubServer(port);
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code made up, as the phone would have received it; null before any. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    private static void log(String line) {
        System.out.println("[ApiStubServer] " + line);
    }

    // ===================== request handling =====================

    private void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        try {
            List<String> raw = rawSegments(exchange.getRequestURI().getRawPath());
            synchronized (this) {
                boolean storage = !raw.isEmpty() && raw.get(0).equals("storage");
                Call call = storage ? null : parse(exchange);
                if (storage) {
                    // the SDK takes a reply as the storage server's only with an X-Reqid; a refusal carries its status
                    JsonObject answer = storageUpload(raw, exchange);
                    status = answer.has("error") ? answer.remove("status").getAsInt() : 200;
                    exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString().replace("-", ""));
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                } else if (!raw.isEmpty() && raw.get(0).equals("files") && raw.size() == 2 && files.containsKey(raw.get(1))) {
                    reply = files.get(raw.get(1));
                    // Qiniu serves a stored file with the MIME type it detected or was given; here
                    // every kept file goes out as application/octet-stream.
                    contentType = "application/octet-stream";
                } else if ((reply = noticePage(raw)) != null || (reply = articlePage(raw)) != null) {
                    contentType = "text/html; charset=utf-8";
                } else {
                    JsonObject answer = !raw.isEmpty() && raw.get(0).equals("gt") ? captcha(raw, call) : route(call, exchange);
                    reply = answer.toString().getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            log("error on " + exchange.getRequestURI() + ": " + e);
            reply = envelope(CODE_SERVER_ERROR, String.valueOf(e), JsonNull.INSTANCE, null).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static List<String> rawSegments(String path) {
        List<String> segments = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) segments.add(decode(s));
        }
        return segments;
    }

    private Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod().toUpperCase();
        call.host = exchange.getRequestHeaders().getFirst("Host");
        List<String> segments = rawSegments(exchange.getRequestURI().getRawPath());
        // api/vN/mobile/ is a prefix of the path, not a part of the resource.
        if (!segments.isEmpty() && segments.get(0).equals("api")) segments.remove(0);
        if (!segments.isEmpty() && segments.get(0).matches("v\\d+")) segments.remove(0);
        if (!segments.isEmpty() && segments.get(0).equals("mobile")) segments.remove(0);
        for (int i = 0; i < segments.size(); i++) {
            String s = segments.get(i);
            if (isId(s)) {
                call.ids.add(s);
                call.endsWithId = i == segments.size() - 1;
                continue;
            }
            call.endsWithId = false;
            boolean ownPerson = (s.equals("persons") || s.equals("person"))
                    && (i + 1 >= segments.size() || !isId(segments.get(i + 1)));
            if (ownPerson) {
                call.mine = true;
            } else if (s.matches("my[A-Z].*")) {
                call.mine = true;
                call.names.add(Character.toLowerCase(s.charAt(2)) + s.substring(3));
            } else if (!s.equals("persons") && !s.equals("person")) {
                call.names.add(s);
            }
        }
        call.key = String.join("/", call.names);
        // a simple user record and private messages are the user's own
        if (call.key.equals("users/simple") || call.key.equals("messages") || call.key.startsWith("messages/")) call.mine = true;

        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) call.query.putAll(form(rawQuery));
        for (Map.Entry<String, String> e : call.query.entrySet()) call.params.addProperty(e.getKey(), e.getValue());
        readBody(exchange, call);

        String auth = exchange.getRequestHeaders().getFirst("X-Authorization");
        if (auth != null && auth.matches("Bearer\\s+\\S+")) {
            String userId = tokens.get(auth.substring(7).trim());
            call.user = userId == null ? null : records.get(userId);
        }
        return call;
    }

    private boolean isId(String segment) {
        return segment.matches("\\d+") || records.containsKey(segment);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    /** JSON, Base64 JSON (text/html), url-encoded form or multipart, as RequestParams sends them. */
    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length == 0) return;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            readMultipart(body, type, call);
            return;
        }
        if (type.startsWith("text/html")) {
            try {
                text = new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException ignored) {
                // not Base64: read as it came
            }
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) call.params.add(e.getKey(), e.getValue());
            } else {
                call.params.add("list", json);
            }
        } else {
            for (Map.Entry<String, String> e : form(text).entrySet()) call.params.addProperty(e.getKey(), e.getValue());
        }
    }

    private static void readMultipart(byte[] body, String type, Call call) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) return;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern namePattern = Pattern.compile("[;\\s]name=\"([^\"]*)\"");
        Pattern filePattern = Pattern.compile("filename=\"([^\"]*)\"");
        for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher name = namePattern.matcher(headers);
            if (!name.find()) continue;
            Matcher file = filePattern.matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                call.files.put(name.group(1), bytes);
                call.fileNames.put(name.group(1), file.group(1));
            } else {
                call.params.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private String param(Call call, String... names) {
        for (String name : names) {
            JsonElement e = call.params.get(name);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
        }
        return null;
    }

    // ===================== routing =====================

    private JsonObject route(Call call, HttpExchange exchange) {
        String key = call.key;
        if (key.equals("auth/login")) return login(call);
        if (key.equals("auth/logout")) {
            String auth = exchange.getRequestHeaders().getFirst("X-Authorization");
            boolean ended = auth != null && tokens.remove(auth.replaceFirst("^Bearer ", "").trim()) != null;
            return ended ? ok(result(true)) : fail(CODE_LOGGED_OUT, "未登录");
        }
        if (key.equals("register/users")) return register(call);
        if (key.equals("auth/third-party-login")) return socialLogin(call);
        if (key.startsWith("auth/")) return fail(CODE_UNREGISTERED, "暂不支持第三方登录");
        if (key.equals("register/nickname-available") || key.equals("nickname-available")) {
            return ok(result(findAccount("nickname", param(call, "nickname")) == null));
        }
        if (key.startsWith("sms/")) return sms(call);
        JsonObject wrongCode = checkSmsCode(call);
        if (wrongCode != null) return wrongCode;
        if (key.equals("fast-login")) {
            Rec account = findAccount("mobile", param(call, "mobile", "phone"));
            return account == null ? fail(CODE_UNREGISTERED, "该手机号未注册") : ok(newToken(account));
        }
        if (key.equals("reset-password/users")) {
            Rec account = findAccount("mobile", param(call, "phone", "mobile", "username"));
            if (account == null) return fail(CODE_UNREGISTERED, "该手机号未注册");
            passwords.put(account.data.get("id").getAsString(), param(call, "password", "newPassword", "newPwd"));
            return ok(result(true));
        }
        boolean open = key.equals("register");
        boolean write = !call.method.equals("GET") && !isListRead(call);
        if (call.user == null && !open && (write || call.mine)) {
            String auth = exchange.getRequestHeaders().getFirst("X-Authorization");
            boolean malformed = auth != null && !auth.isEmpty() && !auth.matches("Bearer\\s+\\S+");
            return fail(malformed ? CODE_INVALID_TOKEN : CODE_LOGGED_OUT, "登录已失效，请重新登录");
        }
        if (key.startsWith("isRealnameAuth") || key.equals("phone-bound")) return ok(result(call.user.data.has("mobile")));
        if (key.equals("bind-email/judge-password")) {
            boolean right = String.valueOf(param(call, "password")).equals(passwords.get(call.user.data.get("id").getAsString()));
            return right ? ok(result(true)) : fail(CODE_NOT_FOUND, "密码错误");
        }
        if (key.equals("bind-email/judge-email")) {
            // 1: the address is free, 2: another account has it
            JsonObject datas = new JsonObject();
            datas.addProperty("result", findAccount("email", param(call, "email")) == null ? 1 : 2);
            return ok(datas);
        }
        if (key.equals("app-versions/check")) return checkVersion(call);
        if (key.equals("bind-mobile/validate")) return bindMobileCheck(call);
        if (key.equals("wallets/passwords") && write) return tradePassword(call);
        if (key.equals("tmp-score") && write) return claimTmpScore(call.user.data);
        if (key.equals("accounts") && call.mine && !write) return accounts(call.user);
        if (key.equals("unbind") && call.method.equals("DELETE") && !"4".equals(param(call, "type"))) return unbindSocial(call);
        if (key.equals("information/authentication") && call.mine && write) return certify(call);
        // a personal or organisation certification sent is awaiting the audit (certificationStatus 1), which nobody here does
        if ((key.equals("acti-certification") || key.equals("org-certification")) && call.method.equals("POST")) call.user.data.addProperty("certificationStatus", 1);
        if ((key.equals("mine") || key.equals("attentions/counts")) && !write) return ok(withCounts(call.user));
        if (key.equals("content/counts") && call.mine && !write) return contentCounts(call.user);
        if (key.equals("favorites/counts") && !write) return favouriteCounts(userId(call));
        if (key.equals("temporary/counts") && !write) return draftCounts(userId(call));
        if (FAVOURITES.containsKey(key) && write) return toggleFavourite(call, FAVOURITES.get(key));
        if (key.equals("favorites/project-versions") && write) return toggleFavourite(call, new String[]{"proVersionId"});
        if (FAVOURITE_LISTS.containsKey(key) && !write) return favourites(call, FAVOURITE_LISTS.get(key));
        if ((key.equals("attentions/users") && !call.ids.isEmpty() || key.equals("followers")) && !write) return people(call);
        if (DRAFTS.containsKey(key) && !write) return drafts(call);
        if (key.equals("bookmarks") && !write) return bookmarks(call);
        if (call.mine && key.matches("(articles|projects|actiInfos)/top") && !call.ids.isEmpty() && (call.method.equals("PUT") || call.method.equals("DELETE"))) return pin(call);
        if (key.equals("articles") && call.ids.size() == 1 && !call.endsWithId && !write) return page(call, pinnedFirst(call.ids.get(0), rows(matching(call))));
        if (call.method.equals("DELETE") && ownDraft(call) != null) return forget(List.of(ownDraft(call)));
        if ((key.equals("users/actiInfos") || key.equals("users/entries/actiInfos") || key.equals("all-actiInfos") || PROJECT_LISTS.contains(key)) && !write) return createdOrJoined(call);
        if (key.equals("co-auth/list") && !write) return page(call, rows(grants(userId(call))));
        if (key.equals("co-auths/details") && !write) return page(call, grantsOf(call, param(call, "itemId")));
        if (key.equals("co-auth/cancel") && call.method.equals("PUT")) return cancelGrant(call);
        if (key.equals("cp-result/ta-list") && !write) return page(call, rows(matching(call)));
        if (key.equals("cp/is-show-enter-button") && !write) return matchButton(call);
        if (key.equals("cp/enter-info") && !write) return matchEntry(call);
        if (key.equals("cp/enter-info/order") && write) return matchOrder(call);
        if ((key.equals("home-page/article-tags/articles") || key.equals("home-pages/tags/projects")) && !write) return feed(call);
        if (key.matches("home-page/(activity-tags(/all)?/activities|project-tags(/all)?/projects)") && !write) return feed(call);
        if ((key.equals("tagSettings") || key.equals("home-pages/tags")) && !write) return channels(call);
        if (key.equals("home-pages/banners") && !write) return banners(call);
        if (key.equals("push-settings") && write) return pushSettings(call);
        if (key.equals("wallets/details") && !write) return ok(wallet(call.user));
        if (key.equals("wallets/bind-account") && write) return bindPayAccount(call);
        if (key.equals("wallets/withdraw-deposit") && write) return withdraw(call);
        if (key.equals("wallets/reset-password") && write) return resetTradePassword(call);
        if (key.equals("wallets/password/status")) return ok(result(!owned("wallets/passwords", userId(call)).isEmpty()));
        if (key.equals("wallets/bills/detail") && !write) return bill(call);
        if (key.equals("user-center") && !call.ids.isEmpty() && !write) return userCenter(call);
        if (key.endsWith("token") && key.startsWith("upload")) return uploadToken(call);
        if (key.contains("pay") || key.equals("orders/check-status")) return pay(call);
        if (call.mine && (key.startsWith("information/") || key.equals("mobile")) && write) return updateProfile(call);
        if (key.equals("local/users/projects/change")) return projectChanges(call);
        if (key.equals("local/projects/para-contents")) return paragraphContents(call);
        if (key.equals("notices") && call.method.equals("DELETE")) return deleteNotice(call);
        if (key.equals("messages/all") && call.method.equals("DELETE")) return hideConversation(call);
        if (key.equals("global-messages/read")) return markGlobalRead(call);
        if (key.equals("unreads") && !write) return unreads(call);
        if (key.equals("messages") && !write) return page(call, conversations(userId(call)));
        if (key.equals("messages/detail") || key.equals("messages/new") || key.equals("messages/his")) return conversation(call);
        if (key.equals("unbind") && call.method.equals("DELETE") && "4".equals(param(call, "type"))) return ok(result(call.user.data.remove("email") != null));
        // DELETE projects/{id} deletes a draft (above); a project created from the draft keeps its id and stays
        if (key.equals("projects") && call.method.equals("DELETE") && call.endsWithId && project(call.ids.get(0)) != null) return ok(result(false));
        if (key.equals("members") && call.method.equals("DELETE")) return removeMember(call);
        if (call.mine && call.method.equals("DELETE") && (key.equals("involvements/projects/exit") || key.equals("managements/projects/exit"))) return exitProject(call);
        if (call.mine && call.method.equals("PUT") && key.equals("managements/projects") && call.endsWithId) return setProjectStatus(call);
        if (key.equals("market-inv-codes/delete") && call.method.equals("DELETE")) return forget(kept("market-inv-codes",
                r -> call.ids.size() == 2 && id(r).equals(call.ids.get(1)) && hasValue(r.data, "itemId", call.ids.get(0)) && userId(call).equals(r.owner)));
        if (key.equals("activities/entrys") && call.method.equals("DELETE") && call.endsWithId) return deleteEntry(call);
        if (call.method.equals("DELETE")) return delete(call);
        if (key.equals("search/all") || key.equals("search/counts")) return searchAll(call);
        if (key.equals("search/projects") && !write) return searchProjects(call);
        if (key.equals("search/users") && !write) return searchUsers(call);
        if ((key.equals("actiInfos/search") || key.equals("public-lib/actiInfos/search")) && !write) return searchEvents(call);
        if (key.equals("my-actiInfos/search") && !write) return myEvents(call);
        if (key.equals("public-lib/articles/search") && !write) return quoteArticles(call);
        if (key.equals("local/projects/can-visit")) return canVisit(call);
        if (key.equals("projects/apply-actors") && write) return joinProject(call);
        if (key.equals("mini-subscribe/templateId/list") && !write) return subscribeTemplates(call);
        if (key.equals("projects") && write) return newProject(call);
        if (key.equals("projects") && call.endsWithId) return projectWithRoles(call);
        if (key.equals("button-available")) return buttonAvailable(call);
        if (key.equals("projects/v")) return projectView(call);
        if (key.equals("projects/attachments/usage-amount")) return attachmentUsage(call);
        if (key.equals("projects/attachments/download-url") && !write) return attachmentUrl(call);
        if (key.equals("item/market-sales-setting") || key.equals("item/market-center/detail") && !write) return salesSetting(call);
        if (key.equals("projects/para-setting") && !write) return paragraphSetting(call);
        if (key.equals("projects/project-notifies") && write) return projectNotice(call);
        if (key.equals("projects/project-notifies/detail") && !write && notice(call) != null) return noticeDetail(call);
        if (key.equals("projects/project-notifies/entry-info") && call.method.equals("PUT") && notice(call) != null
                && noticeAnswer(notice(call), userId(call)) != null) return changeAnswer(call);
        if (key.equals("projects/project-notifies/users/count") && !write && notice(call) != null) return noticeCounts(notice(call));
        if (key.equals("projects/project-notifies/users") && !write && notice(call) != null) return noticeUsers(call, notice(call));
        if (key.equals("project-notifies") && call.mine && !write) return page(call, noticesTo(userId(call)));
        if (key.equals("projects/cost-range") && !write) return costRange();
        if (key.equals("projects/project-nickname") && write) return projectNickname(call);
        if (key.equals("projects/cost-setting") && call.method.equals("PUT") && project(param(call, "id")) != null) return setPrice(project(param(call, "id")), call);
        if (key.equals("item/market-sales/invite-sales/share-message") && !write) return inviteSalesShare(call);
        if (key.equals("projects/notices")) return write ? saveNoticeOfProject(call) : noticeOfProject(call);
        if (key.equals("local/projects/info") && !write) return localProjectInfo(call);
        if (key.equals("projects/extend-details") && !write) return projectExtendDetails(call);
        if (key.equals("projects/property-type") && !write) return propertyOf(call);
        if (key.equals("projects/rules")) return write ? saveRules(call) : rulesOf(call);
        if (key.equals("projects/fast-create/version") && !write) return fastCreateVersion(call);
        if (key.equals("projects/versions-generate") && write) return publishVersion(call);
        if ((key.equals("projects/managers") || key.equals("projects/actors") || key.equals("projects/all-members")) && !call.ids.isEmpty() && !write) return membersOf(call);
        if (key.equals("project-versions") && !write) return versionsOf(call);
        if (key.equals("project/revise-dynamic") && !write) return revisionsOf(call);
        if (key.equals("project/notice") && !write) return page(call, rows(matching(call)));
        if (key.equals("revise-news/position") && !write) return revisionPlace(call);
        if (key.equals("market-inv-codes") && call.endsWithId && !write) return inviteCodes(call);
        if (key.equals("market-center/group-purchase") && call.ids.size() == 2 && call.method.equals("PUT")) return stopGroupBuy(call);
        if (key.equals("market-center/group-purchase") && call.ids.size() == 1 && !write) return groupBuys(call);
        if (key.equals("market-inv-codes") && !call.endsWithId && call.method.equals("POST")) return newInviteCodes(call);
        if (call.method.equals("PUT") && call.names.size() == 2 && key.startsWith("projects/") && PROJECT_SWITCHES.contains(call.names.get(1))) return setSwitch(call);
        if (key.equals("projects/subtitles/list") && !write) return subtitles(call);
        if (key.equals("projects/subtitles/order") && write) return orderSubtitles(call);
        if (key.equals("projects/directory/paragraphs") && !write) return directoryParagraphs(call);
        if (key.equals("projects/directorys/preview") && write) return directoryOf(call, call.params.get("directorys"));
        if (key.equals("projects/directorys")) return write ? saveDirectory(call, null) : directoryOf(call, null);
        Rec subtitle = call.ids.size() == 2 ? records.get(call.ids.get(1)) : null;
        if (key.equals("projects/subtitles/directorys") && subtitle != null && subtitle.key.equals("projects/subtitles") && hasValue(subtitle.data, "projectId", call.ids.get(0)))
            return write ? saveDirectory(call, subtitle) : directoryOf(call, subtitle.data.has("directorys") ? subtitle.data.get("directorys") : new JsonArray());
        if (key.equals("project-attentions/users") && !write) return projectFollowers(call);
        if (key.equals("projects/invite-members/attention-users") && !write && project(call.ids.get(0)) != null) return inviteFollowed(call, named(owned("attentions/users", userId(call)), "users"));
        if (key.equals("projects/invite-members/search/users") && !write && project(call.ids.get(0)) != null) return inviteFollowed(call, kept("users", r -> r.data.toString().contains(String.valueOf(param(call, "keywords", "keyword")))));
        if (key.equals("invite-actors/managements/projects") && !write) return page(call, rows(kept("projects", r -> isManager(r, userId(call)))));
        if (key.equals("projects/invite-users/users") && !write && project(param(call, "fromProjectId")) != null) return inviteFromProject(call);
        if (key.equals("projects/invite-users/users") && !write && param(call, "fromActId") != null) return inviteFromEvent(call);
        if (key.equals("add-paragraphs") && call.method.equals("POST")) return newParagraph(call);
        if (key.equals("group-members") && write) return applyForRole(call);
        if (key.equals("todoaudits") && write) return decide(call);
        if (key.equals("todoaudits") || key.equals("hastodo")) return page(call, todos(call, key.equals("hastodo")));
        if (key.equals("todo/status")) return todoStatus(call);
        if (key.equals("projects/like") && write) return toggleLike(call);
        if (key.equals("articles/extend-details")) return articleExtendDetails(call);
        if (key.equals("articles/detail") && !write && call.ids.size() == 1 && isManuscript(records.get(call.ids.get(0)))) return ok(asArticle(records.get(call.ids.get(0))));
        if (key.equals("activities/actiProjects/audit") && write) return auditManuscript(call);
        if (key.endsWith("/comments") && !write && !call.ids.isEmpty()) return page(call, commentsOf(key.substring(0, key.length() - 9), call.ids.get(0)));
        if ((key.endsWith("/comments") || key.endsWith("/comments-reply")) && write) return comment(call);
        if (key.endsWith("-notices") && !write) return notices(call);
        if (key.equals("attentions/users") && write) return follow(call);
        Rec event = event(call);
        if (event != null && !write && (key.equals("actiInfos/extend-details") || key.equals("activities/bar-status"))) return ok(eventState(event, call));
        if (event != null && !write && key.equals("actiRule/rater")) return ok(judgeRule(event));
        if (event != null && !write && key.equals("actiRule/signup")) return ok(signupRule(event));
        if (event != null && !write && key.equals("actiRule/score") && scoreRule(event) != null) return ok(scoreRule(event).data);
        if (key.equals("actiRule/actiFormDefs") && !write) return ok(formDefs());
        if (event != null && !write && (key.startsWith("actiRule/") || key.startsWith("activity/") || key.equals("activities/acti-notice"))) return ok(settings(event));
        if (event != null && !write && key.equals("activities/my-assign-projects")) return page(call, assignments(event, call));
        if (key.equals("activities/projects/rating") && !write) return rating(call);
        if (event != null && key.equals("actiInfos/ifShowDetailTag")) return detailTags(event);
        if (event != null && key.equals("actiEntrys/users")) return ok(form(event, "1"));
        if (event != null && key.equals("actiEntrys/raters") && !write) return ok(form(event, "2"));
        if (event != null && key.equals("activities/users")) return entrants(call, event, "1");
        if (event != null && key.equals("activities/raters") && !write) return entrants(call, event, "2");
        if (event != null && key.equals("activities/auditRaters") && !write) return judgesLetIn(call, event);
        if (event != null && key.equals("actiEntrys") && call.endsWithId && !write) return ownEntryOf(call, event);
        if ((key.equals("actiEntrys/agree") || key.equals("actiEntrys/rater/agree")) && write) return agree(call, 2);
        if ((key.equals("actiEntrys/reject") || key.equals("actiEntrys/rater/reject")) && write) return agree(call, ENTRY_REJECTED);
        if (key.equals("acti-entry/repeal") && write) return agree(call, ENTRY_REVOKED);
        if (event != null && key.equals("actiProject/ifContributed") && !write) return contributed(call, event);
        if (event != null && key.equals("actiProject/ifCancelContribute") && !write) return mayChangeManuscripts(call, event);
        if (event != null && key.equals("actiProject/contributed") && !write) return contributions(call, event);
        if (event != null && key.equals("actiProject/cancelContribute") && write) return withdrawManuscript(call, event);
        if (event != null && key.equals("activities/contribute-count") && !write) return contributeCount(call, event);
        if (event != null && key.equals("actiProjects")) return eventManuscripts(call, event);
        if (event != null && key.equals("acti-project/audit-batch") && write) return auditAll(call, event);
        if (event != null && key.equals("activities/acti-archives") && !write) return page(call, rows(kept("activities/acti-archive", r -> hasValue(r.data, "actId", id(event)))));
        if (event != null && key.equals("acti-projects/types")) return ok(form(event, "3"));
        if (event != null && key.equals("activities/rank")) return rank(call, event);
        if (event != null && key.equals("activities/vote") && write && eventState(event, call).get("popStage").getAsInt() != 2) return fail(CODE_VOTING_CLOSED, "活动已停止投票");
        Rec named = records.get(String.valueOf(param(call, "id")));
        boolean entrant = !"2".equals(param(call, "identityType")) && (named == null || !hasValue(named.data, "identityType", "2"));
        if (event != null && write && entrant && (key.equals("actiEntrys") || key.equals("quickActiEntrys") || key.equals("charge-actientry"))) return signUp(call, event);
        if (event != null && write && call.method.equals("POST") && !entrant && key.equals("actiEntrys")) return judgeSignUp(call, event);
        if (event != null && key.equals("activities/create-aritlce-and-contribute") && call.method.equals("POST")) return contribute(call, event);
        if (key.equals("uuid") && !write) return handOutId();
        if (key.equals("articles") && write) return published(store(call));
        return write ? store(call) : read(call);
    }

    // ===================== projects: who may open one, and joining =====================

    private Rec project(String id) {
        Rec project = id == null ? null : records.get(id);
        return project != null && project.key.equals("projects") ? project : null;
    }

    /** The creator of a project and those who joined it (or bound themselves to its class) are its members. */
    private Set<String> members(Rec project) {
        Set<String> members = new HashSet<>();
        members.add(project.owner);
        for (Rec rec : joinedTo(project)) members.add(rec.owner);
        return members;
    }

    private boolean isMember(Rec project, Call call) {
        return call.user != null && members(project).contains(userId(call));
    }

    /**
     * Joining (result "1": joined), as the project's settings say: a project that charges asks for
     * payment first (result "3"), one that audits its members keeps the application (result "2").
     */
    private JsonObject joinProject(Call call) {
        Rec project = project(param(call, "id"));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        String projectId = project.data.get("id").getAsString();
        String result = "1";
        if (!isMember(project, call)) {
            if (hasValue(project.data, "isCost", "1")) {
                result = "3";
            } else if (hasValue(project.data, "isAudit", "1")) {
                add("projects/apply-actors", userId(call), List.of(projectId), call.params.deepCopy());
                result = "2";
            } else {
                add("projects/actors", userId(call), List.of(projectId), new JsonObject());
            }
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("result", result);
        return ok(datas);
    }

    /** Whether the user may open a project's own page: members may; anyone else lands on its invite page. */
    private JsonObject canVisit(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        boolean member = isMember(project, call);
        JsonObject datas = new JsonObject();
        datas.addProperty("result", member ? 1 : 0);
        datas.addProperty("isMember", member ? 1 : 0);
        datas.add("projectType", project.data.has("projectType") ? project.data.get("projectType") : new JsonPrimitive(0));
        datas.addProperty("isAnswerBook", false);
        datas.addProperty("isSetSwitch", call.user != null && userId(call).equals(project.owner));
        datas.addProperty("hasNotice", hasNotice(project.data));
        return ok(datas);
    }

    /** mini-subscribe/templateId/list?sence=&appid=: the message templates kept for them, as the one object the app reads. */
    private JsonObject subscribeTemplates(Call call) {
        JsonArray ids = new JsonArray();
        for (Rec rec : matching(call, "mini-subscribe/templateId")) {
            if (rec.data.has("templateId")) ids.add(rec.data.get("templateId"));
        }
        JsonObject datas = new JsonObject();
        datas.add("templateIdList", ids);
        return ok(datas);
    }

    // ===================== articles, comments, to-dos and projects =====================

    /** A project written through the app is open for contributions (status 2) until it ends (3). */
    private static final int PROJECT_OPEN = 2;
    /** The managers decide an application within seven days of it: its deadline. */
    private static final long DECISION_PERIOD = 7L * 24 * 3600 * 1000;
    /** A project's room for attachments: the 500M the file picker names. */
    private static final long ATTACHMENT_SPACE = 500L * 1024 * 1024;
    private static final int NOT_DECIDED = 2;
    /** This server's setting: its market centre is on, so projects and events show their sales entries. */
    private static final boolean MARKET_CENTRE = true;
    /** This server's setting: a project charges from 1 to 9999 yuan (its least and greatest price, in fen). */
    private static final int[] PROJECT_PRICES = {100, 999900};
    /** This server's setting: the longest video and audio a project's members may add (in seconds). */
    private static final int[] PROJECT_MEDIA_SECONDS = {180, 60};
    /** This server's setting: the fixed fields an event's forms offer (id, itemId, itemName, itemType). */
    private static final String[][] EVENT_FORM_FIELDS = {{"1", "name", "姓名", "T"}, {"2", "phone", "手机", "T"}};

    private Rec account(String userId) {
        Rec rec = userId == null ? null : records.get(userId);
        return rec != null && rec.key.equals("users") ? rec : null;
    }

    /** The writer's nickname (under the field the reader reads) and avatar, as comments, replies, notices and the event's lists carry them. */
    private void addWriter(JsonObject data, String userId, String nameField) {
        Rec writer = account(userId);
        if (writer == null) return;
        data.add(nameField, writer.data.get("nickname"));
        if (writer.data.has("avatar")) data.add("avatar", writer.data.get("avatar"));
    }

    /**
     * A new project gets what the server adds: open status, private unless the form says otherwise, end model 0, its first version, its creator as
     * first manager, hasNotice as its notice says. One created from the user's draft takes the draft's id
     * (the draft gives way), as one written under a handed-out uuid does.
     */
    private JsonObject newProject(Call call) {
        Rec draft = records.get(String.valueOf(param(call, "id")));
        if (draft != null && draft.key.equals("temp-projects") && draft.owner.equals(userId(call))) {
            forget(draft);
            handedOutIds.add(id(draft));
        }
        JsonObject reply = store(call);
        Rec project = project(reply.getAsJsonObject("datas").get("id").getAsString());
        if (project != null && !project.data.has("maxVerId")) {
            if (!project.data.has("status")) project.data.addProperty("status", PROJECT_OPEN);
            if (!project.data.has("isSecreted")) project.data.addProperty("isSecreted", 1);
            if (!project.data.has("endModel")) project.data.addProperty("endModel", 0);
            if (!project.data.has("isComment")) project.data.addProperty("isComment", 1);
            project.data.addProperty("maxVerId", String.valueOf(sequence.incrementAndGet()));
            project.data.addProperty("hasNotice", hasNotice(project.data));
            addManager(project, project.owner, 1);
            addRules(project);
        }
        // a property change (type 4, as the property screen sends it) takes effect at once and answers the property now kept
        if (project != null && "4".equals(param(call, "type"))) return propertyOf(project);
        return reply;
    }

    /** projects/{id}/property-type: the project's property as its management reads it (type 1 private, isSecreted 1; 2 public). */
    private JsonObject propertyOf(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        return project == null ? fail(CODE_NOT_FOUND, "项目不存在") : propertyOf(project);
    }

    private JsonObject propertyOf(Rec project) {
        JsonObject datas = new JsonObject();
        datas.addProperty("type", hasValue(project.data, "isSecreted", "1") ? 1 : 2);
        return ok(datas);
    }

    /** The rule type under which managers decide by vote (proj_create_010_1); 1 is the lease management. */
    private static final int RULES_BY_VOTE = 2;

    /**
     * A new project's rules, as the rules screen reads them: decided by vote, no first-manager veto, 51% of
     * the managers for a vote (item 1) and for a new manager (item 2), whose application is audited.
     */
    private void addRules(Rec project) {
        project.data.addProperty("ruleType", RULES_BY_VOTE);
        project.data.addProperty("firstMgrVote", 0);
        project.data.addProperty("firstMgrActor", 0);
        JsonArray rules = new JsonArray();
        for (String[] rule : new String[][]{{"1", "mgr_scale_rule", "51"}, {"2", "mgr_scale_rule", "51"}, {"2", "mgr_no_approve", "0"}}) {
            JsonObject kept = new JsonObject();
            kept.addProperty("id", String.valueOf(sequence.incrementAndGet()));
            kept.addProperty("itemType", "1");
            kept.addProperty("itemCode", rule[0]);
            kept.addProperty("ruleCode", rule[1]);
            kept.addProperty("ruleValue", rule[2]);
            rules.add(kept);
        }
        project.data.add("rules", rules);
    }

    /** projects/rules/{id}: the project's rule type, first-manager rights and rules. */
    private JsonObject rulesOf(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        JsonObject datas = new JsonObject();
        for (String name : List.of("ruleType", "firstMgrVote", "firstMgrActor", "rules")) datas.add(name, project.data.get(name));
        return ok(datas);
    }

    /** PUT projects/rules {id, ruleType, firstMgrVote, firstMgrActor, rules: [{id, ruleValue}]}: a manager sets them, each rule by its id. */
    private JsonObject saveRules(Call call) {
        Rec project = project(param(call, "id"));
        if (project == null || !isManager(project, userId(call)) || !project.data.has("rules")) return fail(CODE_NOT_FOUND, "项目不存在");
        for (String name : List.of("ruleType", "firstMgrVote", "firstMgrActor")) {
            if (param(call, name) != null) project.data.add(name, call.params.get(name));
        }
        JsonElement sent = call.params.get("rules");
        for (JsonElement rule : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            String id = String.valueOf(param(rule.getAsJsonObject(), "id"));
            for (JsonElement kept : project.data.getAsJsonArray("rules")) {
                if (hasValue(kept.getAsJsonObject(), "id", id)) kept.getAsJsonObject().add("ruleValue", rule.getAsJsonObject().get("ruleValue"));
            }
        }
        project.data.addProperty("updateTime", System.currentTimeMillis());
        return ok(result(true));
    }

    /** projects/fast-create/version/{id}: flag, whether a change may start its vote at once, as under rules decided by vote. */
    private JsonObject fastCreateVersion(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        JsonObject datas = new JsonObject();
        datas.addProperty("flag", hasValue(project.data, "ruleType", String.valueOf(RULES_BY_VOTE)));
        return ok(datas);
    }

    /** POST projects/{id}/versions-generate: the published version is kept, and it is the project's newest (maxVerId). */
    private JsonObject publishVersion(Call call) {
        JsonObject reply = store(call);
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project != null) project.data.add("maxVerId", reply.getAsJsonObject("datas").get("id"));
        // its number: the first version (the project's own) is 1, each published one the next
        if (project != null) reply.getAsJsonObject("datas").addProperty("versionNum", versionNum(project, param(reply.getAsJsonObject("datas"), "id")));
        return reply;
    }

    /** A version's number: the project's own first one is 1, each published one (versions-generate) the next. */
    private String versionNum(Rec project, String versionId) {
        List<Rec> published = kept("projects/versions-generate", r -> r.refs.contains(id(project)));
        for (int i = 0; i < published.size(); i++) if (id(published.get(i)).equals(versionId)) return String.valueOf(published.size() - i + 1);
        return "1";
    }

    /** projects/{id}/managers and /actors: the project's managers, or those who joined it, as joined rows of the member lists; /all-members both, each with its place (identityType 2 a manager, 1 a member). */
    private JsonObject membersOf(Call call) {
        Rec project = project(call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        if (call.key.equals("projects/all-members")) {
            List<JsonObject> rows = memberRows(project, true);
            rows.forEach(row -> row.addProperty("identityType", 2));
            for (JsonObject row : memberRows(project, false)) {
                row.addProperty("identityType", 1);
                rows.add(row);
            }
            return page(call, rows);
        }
        return page(call, memberRows(project, call.key.equals("projects/managers")));
    }

    private List<JsonObject> memberRows(Rec project, boolean managers) {
        List<JsonObject> rows = new ArrayList<>();
        if (managers) {
            JsonElement kept = project.data.get("managers");
            for (JsonElement manager : kept != null && kept.isJsonArray() ? kept.getAsJsonArray() : new JsonArray()) {
                rows.add(manager.getAsJsonObject().deepCopy());
            }
        } else {
            for (Rec rec : joinedTo(project)) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", rec.owner);
                addWriter(row, rec.owner, "nickname");
                row.addProperty("role", 2);
                rows.add(row);
            }
        }
        for (JsonObject row : rows) {
            row.add("id", row.get("userId"));
            row.addProperty("isJoined", true);
        }
        return rows;
    }

    /** The records of those who joined the project (or bound themselves to its class), as isMember counts them. */
    private List<Rec> joinedTo(Rec project) {
        List<Rec> joined = kept("projects/actors", r -> r.refs.contains(id(project)) || hasValue(r.data, "projectId", id(project)));
        joined.addAll(kept("projects/member-student", r -> r.refs.contains(id(project)) || hasValue(r.data, "projectId", id(project))));
        return joined;
    }

    /** DELETE members/{userId}?proId=&type= (2: a manager, 1: a member): a manager of the project takes the user out of that role. */
    private JsonObject removeMember(Call call) {
        Rec project = project(param(call, "proId"));
        String userId = call.ids.isEmpty() ? null : call.ids.get(0);
        if (project == null || userId == null || !isManager(project, userId(call))) return fail(CODE_NOT_FOUND, "没有可删除的内容");
        return takeOut(project, userId, "2".equals(param(call, "type"))) ? envelope(CODE_SUCCESS, "删除成功", result(true), null) : fail(CODE_NOT_FOUND, "没有可删除的内容");
    }

    /** Takes the user out of the project's managers, or of those who joined it: whether there was one to take out. */
    private boolean takeOut(Rec project, String userId, boolean manager) {
        boolean removed = false;
        if (manager) {
            JsonArray managers = project.data.getAsJsonArray("managers");
            for (int i = managers == null ? -1 : managers.size() - 1; i >= 0; i--) {
                if (hasValue(managers.get(i).getAsJsonObject(), "userId", userId)) removed = managers.remove(i) != null;
            }
        } else {
            for (Rec rec : joinedTo(project)) {
                if (!userId.equals(rec.owner)) continue;
                forget(rec);
                removed = true;
            }
        }
        return removed;
    }

    /** DELETE persons/involvements/projects/{id}/exit, or persons/managements/... (a manager's): the caller leaves the project's managers and members; its creator can't. */
    private JsonObject exitProject(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null || userId(call).equals(project.owner)) return fail(CODE_NOT_FOUND, "没有可退出的项目");
        boolean left = takeOut(project, userId(call), true) | takeOut(project, userId(call), false);
        return left ? envelope(CODE_SUCCESS, "退出成功", result(true), null) : fail(CODE_NOT_FOUND, "没有可退出的项目");
    }

    /** PUT persons/managements/projects/{id} {status} (3 frozen, 2 open): a manager sets the project's status, answered as type 1 (done). */
    private JsonObject setProjectStatus(Call call) {
        Rec project = project(call.ids.get(0));
        if (project == null || !isManager(project, userId(call)) || param(call, "status") == null) return fail(CODE_NOT_FOUND, "项目不存在");
        project.data.add("status", call.params.get("status"));
        JsonObject datas = new JsonObject();
        datas.addProperty("type", 1);
        return ok(datas);
    }

    /** project-versions/{id}: the project's published versions (versions-generate), newest first, each with its number. */
    private JsonObject versionsOf(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        return page(call, rows(kept("projects/versions-generate", r -> r.refs.contains(id(project)))));
    }

    /**
     * project/revise-dynamic/{id}: the revisions written to the project (revises naming it), newest first, with their
     * writer (userName, avatar), date (createDate) and kind (type 1: a change of a kept paragraph, 0: a new one).
     */
    private JsonObject revisionsOf(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        Set<String> paragraphs = new HashSet<>();
        for (Rec paragraph : paragraphsOf(id(project))) {
            paragraphs.add(id(paragraph));
            if (param(paragraph.data, "paraCode") != null) paragraphs.add(param(paragraph.data, "paraCode"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Rec revise : kept("revises", r -> r.refs.contains(id(project)))) {
            JsonObject row = revise.data.deepCopy();
            addWriter(row, revise.owner, "userName");
            row.add("createDate", revise.data.get("createTime"));
            row.addProperty("type", paragraphs.contains(param(revise.data, "paraCode")) ? 1 : 0);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** market-inv-codes/{itemId}?itemType=: the item's invite codes (POST market-inv-codes), newest first, stale (status 2) once expired. */
    private JsonObject inviteCodes(Call call) {
        String itemId = call.ids.get(call.ids.size() - 1);
        String itemType = param(call, "itemType");
        List<JsonObject> rows = new ArrayList<>();
        for (Rec code : kept("market-inv-codes", r -> hasValue(r.data, "itemId", itemId) && (itemType == null || hasValue(r.data, "itemType", itemType)))) {
            JsonObject row = code.data.deepCopy();
            boolean expired = row.has("invExpTime") && row.get("invExpTime").getAsLong() < System.currentTimeMillis();
            row.addProperty("status", expired ? 2 : 1);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** market-center/{itemId}/group-purchase?itemType=: the item's group-buy offers, each not yet begun (status 0), under way (1) or ended (2) by its dates. */
    private JsonObject groupBuys(Call call) {
        long now = System.currentTimeMillis();
        List<JsonObject> rows = new ArrayList<>();
        for (Rec offer : kept("market-center/group-purchase", r -> r.refs.equals(call.ids))) {
            JsonObject row = offer.data.deepCopy();
            row.addProperty("status", now < row.get("startDate").getAsLong() ? 0 : now <= row.get("endDate").getAsLong() ? 1 : 2);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** PUT market-center/{itemId}/group-purchase/{id}: a stop (no endDate sent) ends the offer now; one with an endDate sets its end. */
    private JsonObject stopGroupBuy(Call call) {
        if (param(call, "endDate") == null) call.params.addProperty("endDate", System.currentTimeMillis() - 1);
        return store(call);
    }

    /**
     * POST market-inv-codes: a batch of the item's codes, its id answered as detailId; its codeNum codes are made
     * here once and kept under market-inv-codes/detail (read as market-inv-codes/{itemId}/detail/{id}), unused (status 0).
     */
    private JsonObject newInviteCodes(Call call) {
        JsonObject reply = store(call);
        JsonObject batch = reply.getAsJsonObject("datas");
        batch.addProperty("detailId", param(batch, "id"));
        int count = batch.has("codeNum") ? batch.get("codeNum").getAsInt() : 0;
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < count; i++) {
            StringBuilder code = new StringBuilder();
            while (code.length() < 8) code.append(letters.charAt(random.nextInt(letters.length())));
            JsonObject kept = new JsonObject();
            kept.addProperty("code", code.toString());
            kept.addProperty("status", 0);
            add("market-inv-codes/detail", userId(call), Arrays.asList(param(batch, "itemId"), param(batch, "id")), kept);
        }
        return reply;
    }

    /** A project's settings that a manager switches with PUT projects/{id}/{switch} {field: value}. */
    private static final Set<String> PROJECT_SWITCHES = Set.of("show-add", "show-revise", "auto-date", "end-model", "revise-order",
            "reviseVote", "show-directory", "show-intro", "parainfo-open", "is-video", "is-audio", "is-grade", "subtitle-open", "addDisplayMode");

    /** PUT projects/{id}/{switch}: the project keeps the fields sent, where its reads (projects/{id}) answer them. */
    private JsonObject setSwitch(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null || !isManager(project, userId(call))) return fail(CODE_NOT_FOUND, "项目不存在");
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("proId")) project.data.add(e.getKey(), e.getValue());
        }
        project.data.addProperty("updateTime", System.currentTimeMillis());
        return ok(result(true));
    }

    /** projects/{id}/subtitles/list: the project's subtitles (POST projects/subtitles), in their order (orderIndex), then as written. */
    private JsonObject subtitles(Call call) {
        String projectId = call.ids.isEmpty() ? null : call.ids.get(0);
        List<Rec> kept = kept("projects/subtitles", r -> hasValue(r.data, "projectId", projectId));
        java.util.Collections.reverse(kept);
        kept.sort(java.util.Comparator.comparingInt(r -> r.data.has("orderIndex") ? r.data.get("orderIndex").getAsInt() : 0));
        return page(call, rows(kept));
    }

    /** PUT projects/{id}/subtitles/order [subtitles]: a manager orders the project's subtitles as the list sends them. */
    private JsonObject orderSubtitles(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        JsonElement sent = call.params.get("list");
        if (project == null || !isManager(project, userId(call)) || sent == null || !sent.isJsonArray()) return fail(CODE_NOT_FOUND, "项目不存在");
        for (int i = 0; i < sent.getAsJsonArray().size(); i++) {
            Rec subtitle = records.get(String.valueOf(param(sent.getAsJsonArray().get(i).getAsJsonObject(), "id")));
            if (subtitle != null && subtitle.key.equals("projects/subtitles") && hasValue(subtitle.data, "projectId", id(project))) {
                subtitle.data.addProperty("orderIndex", i);
            }
        }
        return ok(result(true));
    }

    /** The levels a project's directory (directorys: [{paraId, level}]) gives its paragraphs. */
    private static Map<String, Integer> levels(JsonElement directorys) {
        Map<String, Integer> levels = new HashMap<>();
        for (JsonElement entry : directorys != null && directorys.isJsonArray() ? directorys.getAsJsonArray() : new JsonArray()) {
            String paraId = param(entry.getAsJsonObject(), "paraId");
            if (paraId != null && entry.getAsJsonObject().has("level")) levels.put(paraId, entry.getAsJsonObject().get("level").getAsInt());
        }
        return levels;
    }

    /** projects/{id}/directory/paragraphs: the project's paragraphs (paraId, content) with the level its directory gives each (0: none). */
    private JsonObject directoryParagraphs(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        Map<String, Integer> levels = levels(project.data.get("directorys"));
        List<JsonObject> rows = new ArrayList<>();
        for (Rec paragraph : paragraphsOf(id(project))) {
            JsonObject row = new JsonObject();
            row.addProperty("paraId", id(paragraph));
            row.add("content", paragraph.data.get("content"));
            row.addProperty("level", levels.getOrDefault(id(paragraph), 0));
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * projects/{id}/directorys (and its preview of the directorys sent): the directory's entries in the order of the
     * project's paragraphs, each with its level, content (the paragraph's text, its heading as the preview shows it) and page.
     */
    private JsonObject directoryOf(Call call, JsonElement sent) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        Map<String, Integer> levels = levels(sent != null ? sent : project.data.get("directorys"));
        JsonArray entries = new JsonArray();
        List<Rec> paragraphs = paragraphsOf(id(project));
        for (int i = 0; i < paragraphs.size(); i++) {
            Integer level = levels.get(id(paragraphs.get(i)));
            if (level == null || level == 0) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("paraId", id(paragraphs.get(i)));
            entry.addProperty("level", level);
            entry.add("content", textOf(paragraphs.get(i).data.get("content")));
            entry.addProperty("page", i / DEFAULT_PAGE_SIZE + 1);
            entries.add(entry);
        }
        return ok(entries);
    }

    /** POST projects/{id}/directorys {directorys}: a manager sets the project's directory (or its subtitle's, on the subtitle). */
    private JsonObject saveDirectory(Call call, Rec subtitle) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null || !isManager(project, userId(call))) return fail(CODE_NOT_FOUND, "项目不存在");
        JsonElement sent = call.params.get("directorys");
        (subtitle != null ? subtitle : project).data.add("directorys", sent != null && sent.isJsonArray() ? sent : new JsonArray());
        project.data.addProperty("updateTime", System.currentTimeMillis());
        return ok(result(true));
    }

    /** revise-news/position/{reviseId}?versionId=: where the revision stands in the project, its page (pageNum) and paragraph (paraId). */
    private JsonObject revisionPlace(Call call) {
        Rec revise = call.ids.isEmpty() ? null : records.get(call.ids.get(call.ids.size() - 1));
        if (revise == null || !revise.key.equals("revises")) return fail(CODE_NOT_FOUND, "修订不存在");
        JsonObject datas = new JsonObject();
        datas.add("pageNum", revise.data.get("page"));
        datas.add("paraId", revise.data.get("paraCode"));
        return ok(datas);
    }

    /**
     * projects/{id}/invite-members/attention-users: the accounts the caller follows (and .../search/users:
     * the accounts that hold the keywords), each with its place in the project (role 0: not in it, 1: a manager, 3: a member).
     */
    private JsonObject inviteFollowed(Call call, List<Rec> accounts) {
        Rec project = project(call.ids.get(0));
        List<JsonObject> rows = new ArrayList<>();
        for (Rec account : accounts) {
            JsonObject row = account.data.deepCopy();
            row.addProperty("role", !members(project).contains(id(account)) ? 0 : isManager(project, id(account)) ? 1 : 3);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** projects/invite-users/users {projectId, fromProjectId}: the members of the caller's other project (identityType 2: a manager there), isJoined 1 for those already in the project. */
    private JsonObject inviteFromProject(Call call) {
        Rec from = project(param(call, "fromProjectId"));
        Rec to = project(param(call, "projectId"));
        List<JsonObject> rows = new ArrayList<>();
        for (String userId : members(from)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            addWriter(row, userId, "nickname");
            row.addProperty("identityType", isManager(from, userId) ? 2 : 1);
            row.addProperty("isJoined", to != null && members(to).contains(userId) ? 1 : 0);
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * projects/invite-users/users {projectId, fromActId, searchType, keyword}: the entrants (searchType 5)
     * or judges (6) let into the caller's event, isJoined 1 for those already in the project.
     */
    private JsonObject inviteFromEvent(Call call) {
        Rec event = records.get(param(call, "fromActId"));
        if (event == null || !event.key.equals("activities") || !event.owner.equals(userId(call))) return fail(CODE_NOT_FOUND, "活动不存在");
        Rec to = project(param(call, "projectId"));
        String keyword = param(call, "keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (Rec entry : letIn(event, "6".equals(param(call, "searchType")))) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", entry.owner);
            addWriter(row, entry.owner, "nickname");
            row.addProperty("isJoined", to != null && members(to).contains(entry.owner) ? 1 : 0);
            if (keyword == null || row.toString().contains(keyword)) rows.add(row);
        }
        return page(call, rows);
    }

    /** persons/project-attentions/users/{id}: the accounts that follow the project (persons/attentions/projects). */
    private JsonObject projectFollowers(Call call) {
        String projectId = call.ids.isEmpty() ? null : call.ids.get(0);
        List<JsonObject> rows = new ArrayList<>();
        for (Rec follow : kept("attentions/projects", r -> r.refs.contains(projectId))) {
            Rec account = account(follow.owner);
            if (account == null) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", follow.owner);
            row.addProperty("userId", follow.owner);
            addWriter(row, follow.owner, "nickname");
            rows.add(row);
        }
        return page(call, rows);
    }

    /** A manager of the project (role 1: its first manager), under its user id as id and userId, with the nickname the member lists read. */
    private void addManager(Rec project, String userId, int role) {
        JsonObject manager = new JsonObject();
        manager.addProperty("id", userId);
        manager.addProperty("userId", userId);
        addWriter(manager, userId, "nickname");
        manager.addProperty("role", role);
        if (!project.data.has("managers")) project.data.add("managers", new JsonArray());
        project.data.getAsJsonArray("managers").add(manager);
    }

    /** 1 when the project keeps a notice with text, as the screens read hasNotice; else 0. */
    private static int hasNotice(JsonObject project) {
        JsonElement notice = project.get("notice");
        return notice != null && notice.isJsonPrimitive() && !notice.getAsString().trim().isEmpty() ? 1 : 0;
    }

    /** projects/{id}/notices: the project's one notice and its image, as the notice editor reads them. */
    private JsonObject noticeOfProject(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        JsonObject datas = new JsonObject();
        datas.addProperty("notice", hasNotice(project.data) == 1 ? project.data.get("notice").getAsString() : "");
        if (project.data.has("smallImg")) datas.add("smallImg", project.data.get("smallImg"));
        return ok(datas);
    }

    /** PUT projects/notices {projectId, notice, smallImg}: a manager replaces the project's notice (and image); hasNotice follows. */
    private JsonObject saveNoticeOfProject(Call call) {
        Rec project = project(param(call, "projectId"));
        if (project == null || !isManager(project, userId(call))) return fail(CODE_NOT_FOUND, "项目不存在");
        project.data.addProperty("notice", param(call, "notice") == null ? "" : param(call, "notice"));
        if (param(call, "smallImg") != null) project.data.addProperty("smallImg", param(call, "smallImg"));
        project.data.addProperty("hasNotice", hasNotice(project.data));
        project.data.addProperty("updateTime", System.currentTimeMillis());
        return ok(result(true));
    }

    /**
     * projects/mobile/local/{id}/notice: the page that shows a project's notice; m/activities/notice/v3/{id} an event's
     * notice (its content as last saved) (null: no such project or event).
     */
    private byte[] noticePage(List<String> raw) {
        boolean page = raw.size() == 5 && raw.subList(0, 3).equals(List.of("projects", "mobile", "local")) && raw.get(4).equals("notice");
        Rec project = page ? project(raw.get(3)) : null;
        Rec event = raw.size() == 5 && raw.subList(0, 4).equals(List.of("m", "activities", "notice", "v3")) ? records.get(raw.get(4)) : null;
        String notice;
        if (event != null && event.key.equals("activities")) notice = settings(event).has("content") ? settings(event).get("content").getAsString() : "";
        else if (project != null) notice = hasNotice(project.data) == 1 ? project.data.get("notice").getAsString() : "";
        else return null;
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + notice + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** m/article/detail/{id} (m/activities/{eventId}/article/detail/{id} from an event): the page that shows an article (or a manuscript as it reads as one), its title, writer and HTML (null: no such article). */
    private byte[] articlePage(List<String> raw) {
        boolean page = (raw.size() == 4 || raw.size() == 6) && raw.get(0).equals("m") && raw.subList(raw.size() - 3, raw.size() - 1).equals(List.of("article", "detail"));
        Rec article = page ? records.get(raw.get(raw.size() - 1)) : null;
        if (article == null || !article.key.equals("articles") && !isManuscript(article)) return null;
        JsonObject data = isManuscript(article) ? asArticle(article) : article.data;
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h1>" + param(data, "title") + "</h1><p>" + param(data, "creatorName")
                + "</p>" + param(data, "content") + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** The pages of a project's paragraphs, as projects/v pages them; an empty project has one page. */
    private int pagesOf(String projectId) {
        return Math.max(1, (paragraphsOf(projectId).size() + DEFAULT_PAGE_SIZE - 1) / DEFAULT_PAGE_SIZE);
    }

    /** local/projects/{id}/info: the project page's base info, with the pages of its paragraphs (maxPageNo). */
    private JsonObject localProjectInfo(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        JsonObject datas = project.data.deepCopy();
        datas.addProperty("maxPageNo", pagesOf(id(project)));
        return ok(datas);
    }

    /** projects/{id}/extend-details: likes and the user's like, comments open (unless closed) and their count, its pages, its directory shown. */
    private JsonObject projectExtendDetails(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        String projectId = id(project);
        int comments = 0;
        for (JsonObject comment : commentsOf("projects", projectId)) comments += 1 + comment.getAsJsonArray("replyList").size();
        JsonObject datas = new JsonObject();
        datas.addProperty("likeNum", kept("projects/like", rec -> rec.refs.contains(projectId)).size());
        datas.addProperty("like", ownFor("projects/like", projectId, userId(call)) != null);
        datas.addProperty("isComment", hasValue(project.data, "isComment", "0") ? 0 : 1);
        datas.addProperty("commentCount", comments);
        datas.addProperty("voting", false);
        datas.addProperty("pageCount", pagesOf(projectId));
        if (project.data.has("reviseVote")) datas.add("reviseVote", project.data.get("reviseVote"));
        if (project.data.has("showDirectory")) datas.add("showDirectory", project.data.get("showDirectory"));
        return ok(datas);
    }

    private static boolean isManager(Rec project, String userId) {
        if (userId == null) return false;
        if (userId.equals(project.owner)) return true;
        JsonElement managers = project.data.get("managers");
        for (JsonElement manager : managers != null && managers.isJsonArray() ? managers.getAsJsonArray() : new JsonArray()) {
            if (hasValue(manager.getAsJsonObject(), "userId", userId)) return true;
        }
        return false;
    }

    /** The user's place in a project: its creator is the first manager, who may set its rules; others may apply. */
    private void addRoles(JsonObject datas, Rec project, Call call) {
        boolean first = call.user != null && userId(call).equals(project.owner);
        datas.addProperty("isFirstMgr", first);
        datas.addProperty("isSetSwitch", first);
        datas.addProperty("applyManager", !isManager(project, userId(call)));
        datas.addProperty("applyActor", !isMember(project, call));
        datas.addProperty("showMarketCenter", MARKET_CENTRE ? 1 : 0);
    }

    /** PUT projects/project-nickname {id, proNickname}: the caller's name in the project (群备注名), kept for the caller alone. */
    private JsonObject projectNickname(Call call) {
        String projectId = param(call, "id");
        Rec had = ownFor(call.key, projectId, userId(call));
        if (had != null) forget(had);
        JsonObject data = new JsonObject();
        data.add("proNickname", call.params.get("proNickname"));
        return ok(add(call.key, userId(call), new ArrayList<>(List.of(projectId)), data).data);
    }

    /** projects/{id}: the project with the user's place in it, whether the user favourited it (isFavorite) and the user's name in it (proNickname). */
    private JsonObject projectWithRoles(Call call) {
        Rec project = project(call.ids.get(call.ids.size() - 1));
        if (project == null) return read(call);
        JsonObject datas = project.data.deepCopy();
        addRoles(datas, project, call);
        datas.addProperty("isFavorite", ownFor("favorites/projects", id(project), userId(call)) != null);
        datas.addProperty("maxVerNum", versionNum(project, param(project.data, "maxVerId")));
        Rec nickname = ownFor("projects/project-nickname", id(project), userId(call));
        if (nickname != null) datas.add("proNickname", nickname.data.get("proNickname"));
        JsonArray actors = new JsonArray();
        for (JsonObject row : memberRows(project, false)) actors.add(row);
        datas.add("actors", actors);
        datas.add("userTotalValueList", contributions(project));
        if (datas.get("costSetting") instanceof JsonObject) {
            // the price it was made with (costSetting) as the management screen reads it: its settings, each with its id (pcsId) and project
            JsonObject cost = datas.getAsJsonObject("costSetting").deepCopy();
            cost.addProperty("id", id(project));
            cost.addProperty("projectId", id(project));
            JsonArray costs = new JsonArray();
            costs.add(cost);
            datas.add("costSettings", costs);
        }
        datas.addProperty("videoDuration", PROJECT_MEDIA_SECONDS[0]);
        datas.addProperty("audioDuration", PROJECT_MEDIA_SECONDS[1]);
        return ok(datas);
    }

    /** A project's contributors (userTotalValueList): each writer of its paragraphs, with their share of them (percent). */
    private JsonArray contributions(Rec project) {
        List<Rec> paragraphs = paragraphsOf(id(project));
        Map<String, Integer> written = new LinkedHashMap<>();
        for (Rec paragraph : paragraphs) written.merge(paragraph.owner, 1, Integer::sum);
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, Integer> writer : written.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", writer.getKey());
            addWriter(row, writer.getKey(), "nickname");
            row.addProperty("percent", writer.getValue() * 100 / paragraphs.size() + "%");
            rows.add(row);
        }
        return rows;
    }

    /** PUT projects/cost-setting {id, realPrice}: a manager's change of the price of the project whose cost setting that id names. */
    private JsonObject setPrice(Rec project, Call call) {
        if (!isManager(project, userId(call)) || !(project.data.get("costSetting") instanceof JsonObject)) return fail(CODE_NOT_FOUND, "项目不存在");
        project.data.getAsJsonObject("costSetting").add("realPrice", call.params.get("realPrice"));
        return ok(result(true));
    }

    /** button-available/{id}: the user's rights in a project, "0" for yes: manager, actor (member), and either. */
    private JsonObject buttonAvailable(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        boolean member = isMember(project, call);
        JsonObject datas = new JsonObject();
        datas.addProperty("manager", isManager(project, userId(call)) ? "0" : "1");
        datas.addProperty("actor", member ? "0" : "1");
        datas.addProperty("adminAndActor", member);
        return ok(datas);
    }

    /** projects/v/{version}?proId=: a page of the project's paragraphs, as the version's content. */
    private JsonObject projectView(Call call) {
        Rec project = project(param(call, "proId"));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        List<Rec> paragraphs = paragraphsOf(id(project));
        String pageValue = param(call, "page");
        int page = pageValue == null ? 1 : Math.max(1, Integer.parseInt(pageValue));
        JsonArray slices = new JsonArray();
        for (int i = (page - 1) * DEFAULT_PAGE_SIZE; i < Math.min(paragraphs.size(), page * DEFAULT_PAGE_SIZE); i++) {
            Rec paragraph = paragraphs.get(i);
            JsonObject slice = paragraph.data.deepCopy();
            slice.addProperty("proId", id(project));
            slice.add("createDate", paragraph.data.get("createTime"));
            addWriter(slice, paragraph.owner, "userName");
            slices.add(slice);
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("page", page);
        datas.addProperty("perPageNo", DEFAULT_PAGE_SIZE);
        datas.addProperty("rowCount", paragraphs.size());
        datas.addProperty("allPage", (paragraphs.size() + DEFAULT_PAGE_SIZE - 1) / DEFAULT_PAGE_SIZE);
        datas.add("sliceList", slices);
        return ok(datas);
    }

    /** projects/{id}/attachments/usage-amount: the project's room, and what its kept attachments take of it. */
    private JsonObject attachmentUsage(Call call) {
        Rec project = project(call.ids.isEmpty() ? null : call.ids.get(0));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        long used = 0;
        for (Rec rec : all) {
            if (rec.key.equals("projects/attachments") && hasValue(rec.data, "projectId", id(project)) && rec.data.has("attachSize")) {
                used += rec.data.get("attachSize").getAsLong();
            }
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("totalSize", ATTACHMENT_SPACE);
        datas.addProperty("usageSize", used);
        datas.addProperty("freeSize", Math.max(0, ATTACHMENT_SPACE - used));
        return ok(datas);
    }

    /** projects/attachments/{id}/download-url: where the kept attachment is served (its attachUrl), as the file screen downloads it. */
    private JsonObject attachmentUrl(Call call) {
        Rec attachment = records.get(call.ids.get(0));
        if (attachment == null || !attachment.key.equals("projects/attachments")) return fail(CODE_NOT_FOUND, "文件不存在");
        JsonObject datas = new JsonObject();
        datas.add("url", attachment.data.get("attachUrl"));
        return ok(datas);
    }

    /** The app's expiry for a permission without a time limit (不限时间). */
    private static final long NO_TIME_LIMIT = 32472115200000L;

    /**
     * projects/{paraId}/para-setting?projectId=: who may add to, revise and vote on a paragraph, as its managers last
     * saved each (POST projects/{id}/para-setting); one never saved is off, open to all (auth type 3), with no time limit.
     */
    private JsonObject paragraphSetting(Call call) {
        String paraId = call.ids.isEmpty() ? null : call.ids.get(0);
        JsonObject datas = new JsonObject();
        datas.addProperty("paraId", paraId);
        datas.addProperty("projectId", param(call, "projectId"));
        for (String part : new String[]{"add", "revise", "vote"}) {
            datas.addProperty(part + "Open", 0);
            datas.addProperty(part + "AuthType", 3);
            datas.addProperty(part + "ExpTime", NO_TIME_LIMIT);
        }
        List<Rec> saved = kept("projects/para-setting", r -> hasValue(r.data, "paraId", paraId));
        for (int i = saved.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, JsonElement> e : saved.get(i).data.entrySet()) {
                if (datas.has(e.getKey()) && !e.getKey().endsWith("Id")) datas.add(e.getKey(), e.getValue());
            }
        }
        return ok(datas);
    }

    /**
     * item/{id}/market-sales-setting: the item's sales settings as its settings and switch writes left them (closed before any);
     * its sales entry (item/{id}/market-center/detail) reads them too, with no sales figures: no order is ever paid here.
     */
    private JsonObject salesSetting(Call call) {
        String itemId = call.ids.isEmpty() ? null : call.ids.get(0);
        JsonObject datas = new JsonObject();
        datas.addProperty("itemId", itemId);
        datas.addProperty("salesOpen", 0);
        for (Rec rec : all) {
            if (!rec.key.startsWith("market-sales-setting") || !hasValue(rec.data, "itemId", itemId)) continue;
            for (String field : new String[]{"salesOpen", "firstScale", "secondScale", "thirdScale", "bindMode", "itemType"}) {
                if (rec.data.has(field)) datas.add(field, rec.data.get(field));
            }
        }
        return ok(datas);
    }

    /** A project notice written is kept; its id is its notifyId. */
    private JsonObject projectNotice(Call call) {
        JsonObject reply = store(call);
        Rec notice = records.get(reply.getAsJsonObject("datas").get("id").getAsString());
        notice.data.add("notifyId", notice.data.get("id"));
        return ok(notice.data);
    }

    private Rec notice(Call call) {
        Rec notice = call.ids.isEmpty() ? null : records.get(call.ids.get(call.ids.size() - 1));
        return notice != null && notice.key.equals("projects/project-notifies") ? notice : null;
    }

    /** Who a project notice went to: its project's members (sendModel 1), its managers (2) or those it names (3, userIdList). */
    private Set<String> recipients(Rec notice) {
        Set<String> to = new HashSet<>();
        if (hasValue(notice.data, "sendModel", "3") && notice.data.get("userIdList") instanceof JsonArray) {
            for (JsonElement userId : notice.data.getAsJsonArray("userIdList")) to.add(userId.getAsString());
            return to;
        }
        Rec project = project(param(notice.data, "projectId"));
        if (project == null) return to;
        to.addAll(members(project));
        if (hasValue(notice.data, "sendModel", "2")) to.removeIf(userId -> !isManager(project, userId));
        return to;
    }

    /** The user's newest answer to a project notice (projects/project-notifies/deal: read, sign-up isEntry 1 or 2, a form's values), or null. */
    private Rec noticeAnswer(Rec notice, String userId) {
        List<Rec> answers = kept("projects/project-notifies/deal", r -> r.owner.equals(userId) && hasValue(r.data, "notifyId", id(notice)));
        return answers.isEmpty() ? null : answers.get(0);
    }

    /** PUT projects/project-notifies/entry-info/{notifyId} (修改): the values sent change the caller's kept answer (deal). */
    private JsonObject changeAnswer(Call call) {
        return ok(update(noticeAnswer(notice(call), userId(call)), call));
    }

    /**
     * projects/project-notifies/{id}/detail: the notice with its writer (nickname, avatar), the caller's place in its project
     * (identityType 2 a manager, 1 a member, 0 neither), the caller's answer (status 1 once answered, else 0; isEntry; entryInfo)
     * and its form's items (configList) with their itemId, itemName and itemType.
     */
    private JsonObject noticeDetail(Call call) {
        Rec notice = notice(call);
        JsonObject datas = notice.data.deepCopy();
        Rec project = project(param(datas, "projectId"));
        datas.addProperty("identityType", project == null ? 0 : isManager(project, userId(call)) ? 2 : isMember(project, call) ? 1 : 0);
        addWriter(datas, notice.owner, "nickname");
        Rec answer = noticeAnswer(notice, userId(call));
        addAnswer(datas, answer);
        if (answer != null) datas.add("entryInfo", answer.data);
        // its form's items as sent (formDefId, customName, customType) read under the names the page reads; an item
        // the form numbered 100 + n is its customItem n
        for (JsonElement item : datas.has("configList") && datas.get("configList").isJsonArray() ? datas.getAsJsonArray("configList") : new JsonArray()) {
            JsonObject entry = item.getAsJsonObject();
            String def = param(entry, "formDefId");
            entry.addProperty("id", def);
            entry.addProperty("itemId", def != null && def.matches("1\\d\\d") ? "customItem" + (Integer.parseInt(def) - 100) : def);
            entry.add("itemName", entry.get("customName"));
            entry.add("itemType", entry.get("customType"));
        }
        return ok(datas);
    }

    /** A recipient's answer as the notice screens read it: status 1 once answered (else 0), its sign-up's isEntry (else "0"). */
    private static void addAnswer(JsonObject row, Rec answer) {
        String entry = answer == null ? null : param(answer.data, "isEntry");
        row.addProperty("status", answer == null ? 0 : 1);
        row.addProperty("isEntry", entry == null ? "0" : entry);
    }

    /**
     * The tabs of a notice's member screen a recipient is in, by its answer: all (0), a notice read (1) or not (2), a sign-up
     * joined (3), declined (4) or unanswered (5), a form filled in (6) or not (7).
     */
    private static int[] noticeTabs(Rec answer) {
        String entry = answer == null ? null : param(answer.data, "isEntry");
        return new int[]{0, answer == null ? 2 : 1, "1".equals(entry) ? 3 : "2".equals(entry) ? 4 : 5, answer == null ? 7 : 6};
    }

    /** projects/project-notifies/{id}/users/count: its recipients in each tab of its member screen (count0 to count7, noticeTabs). */
    private JsonObject noticeCounts(Rec notice) {
        int[] counts = new int[8];
        for (String userId : recipients(notice)) {
            for (int tab : noticeTabs(noticeAnswer(notice, userId))) counts[tab]++;
        }
        JsonObject datas = new JsonObject();
        for (int i = 0; i < counts.length; i++) datas.addProperty("count" + i, counts[i]);
        return ok(datas);
    }

    /**
     * projects/{pid}/project-notifies/{id}/users: its recipients in the tab searchType (noticeTabs; without one, all), each with
     * its nickname and avatar, status 1 once answered (else 0), its sign-up's isEntry and the answer's time (operTime).
     */
    private JsonObject noticeUsers(Call call, Rec notice) {
        String tab = param(call, "searchType");
        List<JsonObject> rows = new ArrayList<>();
        for (String userId : recipients(notice)) {
            Rec answer = noticeAnswer(notice, userId);
            if (tab != null && Arrays.stream(noticeTabs(answer)).noneMatch(t -> tab.equals(String.valueOf(t)))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("userId", userId);
            addWriter(row, userId, "nickname");
            addAnswer(row, answer);
            row.add("operTime", answer == null ? new JsonPrimitive(0) : answer.data.get("createTimeStamp"));
            rows.add(row);
        }
        return page(call, rows);
    }

    /** persons/project-notifies: the project notices that went to the user, newest first, with their writer and status 1 once the user answered (deal), else 0. */
    private List<JsonObject> noticesTo(String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec notice : kept("projects/project-notifies", r -> recipients(r).contains(userId))) {
            JsonObject row = notice.data.deepCopy();
            addWriter(row, notice.owner, "nickname");
            row.addProperty("status", noticeAnswer(notice, userId) == null ? 0 : 1);
            rows.add(row);
        }
        return rows;
    }

    /** actiRule/actiFormDefs: the fixed fields an event's forms offer, this server's setting EVENT_FORM_FIELDS. */
    private static JsonArray formDefs() {
        JsonArray fields = new JsonArray();
        for (String[] def : EVENT_FORM_FIELDS) {
            JsonObject field = new JsonObject();
            field.addProperty("id", def[0]);
            field.addProperty("itemId", def[1]);
            field.addProperty("itemName", def[2]);
            field.addProperty("itemType", def[3]);
            fields.add(field);
        }
        return fields;
    }

    /** projects/cost-range: the prices a project may charge (minPrice, maxPrice, in fen), this server's setting PROJECT_PRICES. */
    private JsonObject costRange() {
        JsonObject datas = new JsonObject();
        datas.addProperty("minPrice", PROJECT_PRICES[0]);
        datas.addProperty("maxPrice", PROJECT_PRICES[1]);
        return ok(datas);
    }

    /**
     * item/{id}/market-sales/invite-sales/share-message: the invitation to promote a project (itemType 1) or event (2), as
     * the invite board shares it: the item's name and cover (projectName and smallImg; actName and actPicUrl) and the
     * inviting caller (nickname, avatar); no invitation page is served here, so it carries no url.
     */
    private JsonObject inviteSalesShare(Call call) {
        Rec item = call.ids.isEmpty() ? null : records.get(call.ids.get(0));
        if (item == null || !item.key.equals("projects") && !item.key.equals("activities")) return fail(CODE_NOT_FOUND, "内容不存在");
        boolean project = item.key.equals("projects");
        JsonObject source = project ? item.data : settings(item);
        JsonObject datas = new JsonObject();
        datas.addProperty("itemType", project ? 1 : 2);
        if (source.has(project ? "projectName" : "actName")) datas.add("itemName", source.get(project ? "projectName" : "actName"));
        if (source.has(project ? "smallImg" : "actPicUrl")) datas.add("image", source.get(project ? "smallImg" : "actPicUrl"));
        addWriter(datas, userId(call), "nickname");
        return ok(datas);
    }

    // ----- to-dos: an application to join an audited project, or for a role that needs approval, waits for its managers' decision

    /** The applications that wait as to-dos: joining (projects/apply-actors) and roles (group-members). */
    private static final Set<String> APPLICATIONS = Set.of("projects/apply-actors", "group-members");

    private static boolean forManager(Rec application) {
        return application.key.equals("group-members") && hasValue(application.data, "todoType", "1");
    }

    /** Whether the project's "no manager approval" rule (item 2, mgr_no_approve) is on, as the project page reads its rules. */
    private static boolean managersNeedNoApproval(Rec project) {
        JsonElement rules = project.data.get("rules");
        boolean on = false;
        for (JsonElement rule : rules != null && rules.isJsonArray() ? rules.getAsJsonArray() : new JsonArray()) {
            if (hasValue(rule.getAsJsonObject(), "itemCode", "2") && hasValue(rule.getAsJsonObject(), "ruleCode", "mgr_no_approve")) {
                on = hasValue(rule.getAsJsonObject(), "ruleValue", "1");
            }
        }
        return on;
    }

    /**
     * group-members {itemId, todoType (1: manager, 2: member), applyContent}: applying for a role in a
     * project. A manager is made at once under the "no manager approval" rule, a member at once in a
     * project that doesn't audit its members (type 1); else the application waits as a to-do for the
     * managers (type 2).
     */
    private JsonObject applyForRole(Call call) {
        Rec project = project(param(call, "itemId"));
        if (project == null) return fail(CODE_NOT_FOUND, "项目不存在");
        boolean manager = "1".equals(param(call, "todoType"));
        boolean already = manager ? isManager(project, userId(call)) : isMember(project, call);
        boolean approval = manager ? !managersNeedNoApproval(project) : hasValue(project.data, "isAudit", "1");
        JsonObject datas = new JsonObject();
        datas.addProperty("type", already || !approval ? 1 : 2);
        if (!already && approval) {
            add("group-members", userId(call), List.of(id(project)), call.params.deepCopy());
        } else if (!already && manager) {
            addManager(project, userId(call), 2);
        } else if (!already) {
            add("projects/actors", userId(call), List.of(id(project)), new JsonObject());
        }
        return ok(datas);
    }

    /** One manager's row of an application: who applies to what, and how the managers have decided so far. */
    private JsonObject todoRow(Rec application, String me) {
        Rec project = project(application.refs.get(0));
        String todoId = id(application);
        JsonObject row = new JsonObject();
        row.addProperty("id", todoId);
        row.addProperty("todoId", todoId);
        row.addProperty("itemId", id(project));
        row.add("itemName", project.data.get("projectName"));
        row.add("isSecret", project.data.get("isSecreted"));
        row.addProperty("todoType", forManager(application) ? 1 : 2);
        row.addProperty("todoTypeName", forManager(application) ? "申请成为管理员" : "申请加入");
        long applied = application.data.get("createTime").getAsLong();
        row.addProperty("applyTime", applied);
        row.addProperty("deadline", String.valueOf(applied + DECISION_PERIOD));
        row.addProperty("applyUserId", application.owner);
        addWriter(row, application.owner, "applyUserName");
        if (application.data.has("proNickname")) row.add("applyUserName", application.data.get("proNickname"));
        row.add("applyContent", application.data.has("proReason") ? application.data.get("proReason") : application.data.get("applyContent"));
        row.add("projectImgUrl", application.data.get("projectImgUrl"));
        int pass = 0;
        int unPass = 0;
        int mine = NOT_DECIDED;
        for (Rec vote : all) {
            if (!vote.key.equals("todoaudits") || !vote.refs.contains(todoId)) continue;
            int result = vote.data.get("auditResult").getAsInt();
            if (result == 1) pass++; else unPass++;
            if (vote.owner.equals(me)) mine = result;
        }
        // the managers who decide: all but the applicant, who joins them once a manager's application has passed
        int total = 0;
        for (JsonElement manager : project.data.has("managers") ? project.data.getAsJsonArray("managers") : new JsonArray()) {
            if (!hasValue(manager.getAsJsonObject(), "userId", application.owner)) total++;
        }
        total = application.data.has("totalNum") ? application.data.get("totalNum").getAsInt() : Math.max(1, total);
        row.addProperty("passNum", pass);
        row.addProperty("unPassNum", unPass);
        row.addProperty("totalNum", total);
        row.addProperty("auditResult", mine);
        // passed (1) by more than half the managers, refused (2) once half of them said no, else still open (0);
        // once decided, the to-do keeps its totals and outcome (kept by decide) whoever manages the project later
        row.addProperty("auditStatus", application.data.has("auditStatus") ? application.data.get("auditStatus").getAsInt()
                : pass * 2 > total ? 1 : unPass * 2 >= total ? 2 : 0);
        return row;
    }

    /** The user's to-dos (todoaudits: still to decide), or those decided (hastodo), newest first; ?proId= keeps one project's. */
    private List<JsonObject> todos(Call call, boolean decided) {
        List<JsonObject> rows = new ArrayList<>();
        String projectId = param(call, "proId");
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            Rec project = APPLICATIONS.contains(rec.key) ? project(rec.refs.get(0)) : null;
            if (project == null || !isManager(project, userId(call)) || projectId != null && !projectId.equals(id(project))) continue;
            JsonObject row = todoRow(rec, userId(call));
            boolean open = row.get("auditResult").getAsInt() == NOT_DECIDED && row.get("auditStatus").getAsInt() == 0;
            if (open != decided) rows.add(row);
        }
        return rows;
    }

    private Rec application(String todoId) {
        Rec rec = todoId == null ? null : records.get(todoId);
        return rec != null && APPLICATIONS.contains(rec.key) && project(rec.refs.get(0)) != null ? rec : null;
    }

    /** todo/status/{todoId}: the user's row of the to-do, as it stands. */
    private JsonObject todoStatus(Call call) {
        Rec application = application(call.ids.isEmpty() ? null : call.ids.get(0));
        if (application == null || !isManager(project(application.refs.get(0)), userId(call))) return fail(CODE_NOT_FOUND, "待办不存在");
        return ok(todoRow(application, userId(call)));
    }

    /** PUT todoaudits: a manager's decision (auditResult 1 yes, 0 no), once; a passed application lets the applicant in (or makes a manager). */
    private JsonObject decide(Call call) {
        Rec application = application(param(call, "todoId", "id"));
        Rec project = application == null ? null : project(application.refs.get(0));
        if (project == null || !isManager(project, userId(call))) return fail(CODE_NOT_FOUND, "待办不存在");
        JsonObject row = todoRow(application, userId(call));
        if (row.get("auditResult").getAsInt() != NOT_DECIDED || row.get("auditStatus").getAsInt() != 0) return fail(CODE_NOT_FOUND, "已处理");
        JsonObject vote = new JsonObject();
        vote.addProperty("auditResult", "1".equals(param(call, "auditResult")) ? 1 : 0);
        add("todoaudits", userId(call), List.of(id(application)), vote);
        JsonObject decided = todoRow(application, userId(call));
        if (decided.get("auditStatus").getAsInt() != 0) {
            application.data.add("totalNum", decided.get("totalNum"));
            application.data.add("auditStatus", decided.get("auditStatus"));
        }
        if (decided.get("auditStatus").getAsInt() == 1 && forManager(application)) {
            addManager(project, application.owner, 2);
        } else if (decided.get("auditStatus").getAsInt() == 1) {
            add("projects/actors", application.owner, List.of(id(project)), new JsonObject());
        }
        return ok(result(true));
    }

    // ----- likes, favourites, comments, and the notices they make

    /** The kept record of the user's in a collection that names the item, or null. */
    private Rec ownFor(String key, String itemId, String userId) {
        for (Rec rec : all) {
            if (rec.key.equals(key) && rec.refs.contains(itemId) && rec.owner != null && rec.owner.equals(userId)) return rec;
        }
        return null;
    }

    private void forget(Rec rec) {
        all.remove(rec);
        records.remove(id(rec));
    }

    /** projects/{id}/like (articles and projects alike): a like, or taking it back when the user has one. */
    private JsonObject toggleLike(Call call) {
        String itemId = call.ids.isEmpty() ? null : call.ids.get(0);
        Rec like = ownFor("projects/like", itemId, userId(call));
        if (like != null) {
            forget(like);
            return ok(result(false));
        }
        add("projects/like", userId(call), List.of(itemId), new JsonObject());
        Rec item = records.get(itemId);
        if (item != null) notice("like-notices", item.owner, call, "赞了{0}", item);
        return ok(result(true));
    }

    /** articles/{id}/extend-details: likes, the user's like and favourite, comments open (unless closed) and their count; a manuscript's, whether its event is voting, the user's vote and its votes. */
    private JsonObject articleExtendDetails(Call call) {
        Rec article = call.ids.isEmpty() ? null : records.get(call.ids.get(0));
        if (article == null || !article.key.equals("articles") && !isManuscript(article)) return fail(CODE_NOT_FOUND, "文章不存在");
        String articleId = id(article);
        int likes = 0;
        for (Rec rec : all) {
            if (rec.key.equals("projects/like") && rec.refs.contains(articleId)) likes++;
        }
        int comments = 0;
        for (JsonObject comment : commentsOf("articles", articleId)) comments += 1 + comment.getAsJsonArray("replyList").size();
        JsonObject datas = new JsonObject();
        datas.addProperty("likeNum", likes);
        datas.addProperty("isLike", ownFor("projects/like", articleId, userId(call)) != null);
        datas.addProperty("isFavorite", ownFor("favorite-articles", articleId, userId(call)) != null);
        datas.addProperty("isComment", !hasValue(article.data, "isComment", "0"));
        datas.addProperty("commentCount", comments);
        Rec event = isManuscript(article) ? records.get(article.data.get("actId").getAsString()) : null;
        datas.addProperty("isVoting", event != null && eventState(event, call).get("popStage").getAsInt() == 2);
        datas.addProperty("isUserVoted", votes(article).stream().anyMatch(vote -> vote.owner.equals(userId(call))));
        datas.addProperty("actiVoteNum", votes(article).size());
        return ok(datas);
    }

    /** A reply with its writer (userId; the body's userId names the comment's writer), nickName and avatar, and the nickname of the one it answers. */
    private JsonObject replyView(Rec reply) {
        JsonObject item = reply.data.deepCopy();
        item.addProperty("userId", reply.owner);
        addWriter(item, reply.owner, "nickName");
        Rec answered = account(param(reply.data, "replyUserId"));
        if (answered != null) item.add("replyNickName", answered.data.get("nickname"));
        return item;
    }

    /** The comments on an item (area articles, projects or projects/revise), newest first, with their writers and replies. */
    private List<JsonObject> commentsOf(String area, String itemId) {
        List<JsonObject> comments = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            if (!rec.key.equals(area + "/comments") || !rec.refs.contains(itemId) && !hasValue(rec.data, itemId)) continue;
            JsonObject comment = rec.data.deepCopy();
            addWriter(comment, rec.owner, "nickName");
            // the replies to the comment, or to one of its replies, oldest first
            Set<String> thread = new HashSet<>(List.of(id(rec)));
            JsonArray replies = new JsonArray();
            for (Rec reply : all) {
                if (reply.key.equals(area + "/comments-reply") && thread.contains(param(reply.data, "parentId"))) {
                    thread.add(id(reply));
                    replies.add(replyView(reply));
                }
            }
            comment.add("replyList", replies);
            comments.add(comment);
        }
        return comments;
    }

    /** A comment or reply written: kept, answered with its writer; the item's writer (or the one answered) gets a notice. */
    private JsonObject comment(Call call) {
        JsonObject reply = store(call);
        Rec written = records.get(reply.getAsJsonObject("datas").get("id").getAsString());
        Rec item = records.get(String.valueOf(param(written.data, "proId")));
        String text = String.valueOf(param(written.data, "comment"));
        if (written.key.endsWith("-reply")) {
            notice("comment-notices", param(written.data, "replyUserId"), call, "回复了你在{0}的评论：" + text, item);
            return ok(replyView(written));
        }
        if (item != null) notice("comment-notices", item.owner, call, "评论了{0}：" + text, item);
        JsonObject comment = written.data.deepCopy();
        addWriter(comment, written.owner, "nickName");
        comment.add("replyList", new JsonArray());
        return ok(comment);
    }

    /** persons/attentions/users {id}: the follow is kept, and the one followed gets a notice. */
    private JsonObject follow(Call call) {
        JsonObject reply = store(call);
        notice("attention-notices", param(call, "id"), call, "关注了你", null);
        return reply;
    }

    /**
     * A notice (like-, comment- or attention-notices) to a user from the caller, who did something
     * to the user's item: the template names the item as {0}. None to oneself.
     */
    private void notice(String kind, String to, Call call, String template, Rec item) {
        if (account(to) == null || to.equals(userId(call))) return;
        JsonObject notice = new JsonObject();
        notice.addProperty("senderId", userId(call));
        addWriter(notice, userId(call), "nickname");
        notice.addProperty("template", template);
        JsonArray items = new JsonArray();
        if (item != null) {
            JsonObject named = new JsonObject();
            named.addProperty("orderIndex", 0);
            named.addProperty("itemType", item.key.equals("projects") ? 1 : 2);
            named.add("itemName", item.data.has("title") ? item.data.get("title") : item.data.get("projectName"));
            named.add("itemId", item.data.get("id"));
            items.add(named);
        }
        notice.add("noticeDatas", items);
        add(kind, to, new ArrayList<>(), notice);
    }

    /** A list of the user's notices of one kind, newest first; reading it marks them read. A follow's says whether the user follows back (hasAttentioned). */
    private JsonObject notices(Call call) {
        String me = userId(call);
        List<JsonObject> items = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            if (!rec.key.equals(call.key) || !hasValue(rec.data, "userId", me)) continue;
            JsonObject row = rec.data.deepCopy();
            if (call.key.equals("attention-notices")) row.addProperty("hasAttentioned", ownFor("attentions/users", param(rec.data, "senderId"), me) != null);
            items.add(row);
            read.add(me + "/" + id(rec));
        }
        return page(call, items);
    }

    /** persons/unreads beside the private messages: the user's unread notices of each kind, and the to-dos waiting. */
    private void unreadNotices(Call call, JsonObject datas) {
        String me = userId(call);
        String[][] kinds = {{"notice", "notify-notices"}, {"like", "like-notices"}, {"comment", "comment-notices"}, {"attention", "attention-notices"}};
        for (String[] kind : kinds) {
            int unread = 0;
            for (Rec rec : all) {
                if (rec.key.equals(kind[1]) && hasValue(rec.data, "userId", me) && !read.contains(me + "/" + id(rec))) unread++;
            }
            datas.addProperty(kind[0], unread);
        }
        datas.addProperty("todo", todos(call, false).size());
        datas.addProperty("groupNotice", (int) noticesTo(me).stream().filter(row -> row.get("status").getAsInt() == 0).count());
    }

    private static boolean isListRead(Call call) {
        return call.query.containsKey("page") || call.query.containsKey("pageNo")
                || call.names.contains("search") || call.names.contains("list");
    }

    // ===================== accounts =====================

    private Rec findAccount(String field, String value) {
        if (value == null) return null;
        for (Rec rec : all) {
            if (rec.key.equals("users") && rec.data.has(field) && rec.data.get(field).getAsString().equals(value)) return rec;
        }
        return null;
    }

    private JsonObject register(Call call) {
        String username = param(call, "username");
        String password = param(call, "password");
        if (username == null || password == null) return fail(CODE_NOT_FOUND, "请输入用户名和密码");
        if (findAccount("username", username) != null || findAccount("mobile", username) != null) {
            return fail(CODE_NOT_FOUND, "该账号已注册");
        }
        String expected = smsCodes.get(username);
        if (expected == null || !expected.equals(param(call, "smsCode"))) return fail(CODE_NOT_FOUND, "验证码错误");
        JsonObject user = new JsonObject();
        user.addProperty("username", username);
        if (username.matches("\\+?\\d+")) user.addProperty("mobile", username);
        user.addProperty("nickname", param(call, "nickname") == null ? username : param(call, "nickname"));
        user.addProperty("accountType", 0);
        Rec account = add("users", null, new ArrayList<>(), user);
        String id = account.data.get("id").getAsString();
        passwords.put(id, password);
        return ok(account.data);
    }

    private JsonObject login(Call call) {
        String username = param(call, "username");
        Rec account = findAccount("username", username);
        if (account == null) account = findAccount("mobile", username);
        if (account == null) return fail(CODE_UNREGISTERED, "账号不存在");
        String password = passwords.get(account.data.get("id").getAsString());
        if (password == null || !password.equals(param(call, "password"))) return fail(CODE_NOT_FOUND, "密码错误");
        return ok(newToken(account));
    }

    private JsonObject newToken(Rec account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String userId = account.data.get("id").getAsString();
        tokens.put(token, userId);
        JsonObject datas = new JsonObject();
        datas.addProperty("token", token);
        datas.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
        datas.addProperty("userId", userId);
        return datas;
    }

    /** PUT persons/information/...: the profile itself; a password change checks the old one. */
    private JsonObject updateProfile(Call call) {
        String id = call.user.data.get("id").getAsString();
        String newPassword = param(call, "newPassword", "newPwd", "password");
        if (call.key.equals("information/password")) {
            String old = param(call, "originalPassword");
            if (old != null && !old.equals(passwords.get(id))) return fail(CODE_NOT_FOUND, "密码错误");
            passwords.put(id, newPassword);
            return ok(result(true));
        }
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            String name = e.getKey().toLowerCase();
            if (!name.equals("id") && !name.contains("password") && !name.contains("captcha") && !name.contains("smscode")
                    && !name.startsWith("geetest")) call.user.data.add(e.getKey(), e.getValue());
        }
        String phone = param(call, "phone", "mobile");
        if (call.key.equals("mobile") && phone != null) call.user.data.addProperty("mobile", phone);
        // a phone bound to the account itself answers no datas: nothing else changed
        return call.key.equals("mobile") ? ok(JsonNull.INSTANCE) : ok(call.user.data);
    }

    /** bind-mobile/validate: type 1 when no account has the phone yet (it may be bound), else type 4 (already bound). */
    private JsonObject bindMobileCheck(Call call) {
        JsonObject datas = new JsonObject();
        datas.addProperty("type", findAccount("mobile", param(call, "phone")) == null ? 1 : 4);
        return ok(datas);
    }

    /** wallets/passwords: POST sets the trade password; PUT changes it only when originalPassword is the one kept. */
    private JsonObject tradePassword(Call call) {
        List<Rec> kept = matching(call);
        boolean right = call.method.equals("POST")
                || !kept.isEmpty() && hasValue(kept.get(0).data, "newPassword", String.valueOf(param(call, "originalPassword")));
        if (right) store(call);
        return ok(result(right));
    }

    /** tmp-score: the account's temporary points (tmpShopScore) join its points (shopScore); tmpScore says how many. */
    private JsonObject claimTmpScore(JsonObject user) {
        int claimed = user.has("tmpShopScore") ? user.get("tmpShopScore").getAsInt() : 0;
        user.addProperty("shopScore", (user.has("shopScore") ? user.get("shopScore").getAsInt() : 0) + claimed);
        user.addProperty("tmpShopScore", 0);
        JsonObject datas = new JsonObject();
        datas.addProperty("tmpScore", claimed);
        return ok(datas);
    }

    /** A user's centre: the account, who follows it, whom it follows, and whether the caller follows it. */
    private JsonObject userCenter(Call call) {
        Rec account = records.get(call.ids.get(call.ids.size() - 1));
        if (account == null || !account.key.equals("users")) return fail(CODE_NOT_FOUND, "用户不存在");
        String id = account.data.get("id").getAsString();
        int followers = 0;
        int following = 0;
        boolean followed = false;
        for (Rec rec : all) {
            if (!rec.key.equals("attentions/users")) continue;
            if (rec.refs.contains(id)) {
                followers++;
                followed |= call.user != null && call.user.data.get("id").getAsString().equals(rec.owner);
            }
            if (id.equals(rec.owner)) following++;
        }
        JsonObject datas = withCounts(account);
        datas.addProperty("followerCount", followers);
        datas.addProperty("attentionUserCount", following);
        datas.addProperty("followed", followed);
        datas.add("dataList", shownProfile(account.data));
        return ok(datas);
    }

    /** The profile fields the user shows on the user centre (...Status 0) with a value, by the profile editor's names, as 个人资料 lists them. */
    private static JsonArray shownProfile(JsonObject user) {
        String[][] fields = {{"weChatId", "微信号"}, {"gender", "性别"}, {"birthday", "生日"}, {"nationality", "国籍"},
                {"apartment", "所在地"}, {"schoolTag", "学校"}, {"major", "专业"}, {"vocational", "职业"}};
        JsonArray shown = new JsonArray();
        for (String[] field : fields) {
            String value = param(user, field[0]);
            if (value == null || value.isEmpty() || !hasValue(user, field[0] + "Status", "0")) continue;
            JsonObject row = new JsonObject();
            row.addProperty("name", field[1]);
            row.addProperty("value", !field[0].equals("gender") ? value : value.equals("0") ? "女" : "男");
            shown.add(row);
        }
        return shown;
    }

    /** The account's sign-in ways: phone, email, password, and the social accounts bound to it (third-party-bind). */
    private JsonObject accounts(Rec account) {
        JsonObject user = account.data;
        JsonObject datas = new JsonObject();
        for (String field : new String[]{"phone", "email"}) {
            JsonObject tag = new JsonObject();
            String from = field.equals("phone") ? "mobile" : field;
            tag.addProperty("value", user.has(from) ? user.get(from).getAsString() : "");
            datas.add(field, tag);
        }
        datas.addProperty("haspassword", passwords.containsKey(user.get("id").getAsString()));
        for (String social : SOCIAL_TYPES) {
            List<Rec> bound = socialBinds(id(account), String.valueOf(SOCIAL_TYPES.indexOf(social) + 1));
            JsonObject linked = new JsonObject();
            linked.addProperty("binded", !bound.isEmpty());
            if (!bound.isEmpty()) linked.add("nickname", bound.get(0).data.get("nickname"));
            datas.add(social, linked);
        }
        return ok(datas);
    }

    /** The newest version posted to app-versions: checkResult 1 if it is above the caller's versionCode. */
    private JsonObject checkVersion(Call call) {
        JsonObject latest = null;
        for (Rec rec : all) {
            if (rec.key.equals("app-versions")) latest = rec.data;
        }
        JsonObject datas = latest == null ? new JsonObject() : latest.deepCopy();
        String current = param(call, "versionCode");
        boolean newer = latest != null && current != null
                && latest.get("versionCode").getAsInt() > Integer.parseInt(current);
        datas.addProperty("checkResult", newer ? 1 : 0);
        if (!newer) datas.addProperty("versionName", param(call, "versionName"));
        return ok(datas);
    }

    // ===================== accounts, the Me tab, the home feed and the wallet =====================

    /** Social platforms as third-party-bind's platType numbers them (1, 2, 3). */
    private static final List<String> SOCIAL_TYPES = List.of("weixin", "qq", "weibo");
    /** A favourite's toggle, by its path: the body field naming the thing, and the collection of the thing. */
    private static final Map<String, String[]> FAVOURITES = Map.of("favorite-articles", new String[]{"id", "articles"},
            "favorites/projects", new String[]{"proId", "projects"}, "attentions/activities", new String[]{"actId", "activities"});
    /** A favourites list, by its path: the toggle it reads. */
    private static final Map<String, String> FAVOURITE_LISTS = Map.of("favorite-articles", "favorite-articles",
            "favorites/projects", "favorites/projects", "users/attentions/actiInfos", "attentions/activities");
    /** A drafts list, by its path: the collection the app saves those drafts to. */
    private static final Map<String, String> DRAFTS = Map.of("temporarys/projects", "temp-projects", "temporarys/project-revises", "temp-paras-revises");
    private static final Set<String> PROJECT_LISTS = Set.of("managements/projects", "involvements/projects", "all-projects");

    /** The kept records of a collection that pass the test, newest first. */
    private List<Rec> kept(String key, java.util.function.Predicate<Rec> test) {
        List<Rec> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).key.equals(key) && test.test(all.get(i))) found.add(all.get(i));
        }
        return found;
    }

    private List<Rec> owned(String key, String userId) {
        return kept(key, r -> r.owner != null && r.owner.equals(userId));
    }

    /** The records that the last id in each link's path or body names (a favourite's article, a follow's account). */
    private List<Rec> named(List<Rec> links, String key) {
        List<Rec> found = new ArrayList<>();
        for (Rec link : links) {
            Rec thing = link.refs.isEmpty() ? null : records.get(link.refs.get(link.refs.size() - 1));
            if (thing != null && thing.key.equals(key) && !found.contains(thing)) found.add(thing);
        }
        return found;
    }

    private static List<JsonObject> rows(List<Rec> recs) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec rec : recs) rows.add(rec.data);
        return rows;
    }

    private JsonObject forget(List<Rec> gone) {
        for (Rec rec : gone) {
            all.remove(rec);
            records.remove(id(rec));
        }
        return gone.isEmpty() ? fail(CODE_NOT_FOUND, "没有可删除的内容") : ok(result(true));
    }

    private List<Rec> socialBinds(String userId, String platType) {
        return kept("third-party-bind", r -> userId.equals(r.owner) && hasValue(r.data, "platType", platType));
    }

    /** auth/third-party-login: the account that bound this platform's id (third-party-bind) logs in. */
    private JsonObject socialLogin(Call call) {
        String platType = String.valueOf(SOCIAL_TYPES.indexOf(param(call, "accountType")) + 1);
        List<Rec> bound = kept("third-party-bind", r -> hasValue(r.data, "platType", platType) && hasValue(r.data, "bindId", param(call, "uniqueId")));
        return bound.isEmpty() ? fail(CODE_UNREGISTERED, "该账号尚未绑定，请先登录后在账号与安全中绑定") : ok(newToken(records.get(bound.get(0).owner)));
    }

    /** unbind?type=1..3: the social account of that platform leaves the account. */
    private JsonObject unbindSocial(Call call) {
        return forget(socialBinds(userId(call), String.valueOf(param(call, "type"))));
    }

    /** Real-name certification: the name and ID number join the account (its SMS code was checked); the reply says so. */
    private JsonObject certify(Call call) {
        JsonObject reply = updateProfile(call);
        reply.addProperty("message", param(call, "realName") + " 已通过实名认证");
        return reply;
    }

    /** The projects a user joined (projects/actors, projects/member-student) and did not create. */
    private List<Rec> joinedProjects(String userId) {
        List<Rec> found = new ArrayList<>();
        for (Rec rec : all) {
            boolean joined = (rec.key.equals("projects/actors") || rec.key.equals("projects/member-student")) && userId.equals(rec.owner);
            Rec project = !joined ? null : project(rec.refs.isEmpty() ? param(rec.data, "projectId") : rec.refs.get(0));
            if (project != null && !userId.equals(project.owner) && !found.contains(project)) found.add(0, project);
        }
        return found;
    }

    private static String param(JsonObject data, String field) {
        return data.has(field) && data.get(field).isJsonPrimitive() ? data.get(field).getAsString() : null;
    }

    /** The authorisations granted to a user: co-auths records that others kept naming the user as userId. */
    private List<Rec> grants(String userId) {
        return kept("co-auths", r -> hasValue(r.data, "userId", userId) && !userId.equals(r.owner));
    }

    /** co-auths/details?itemType=&itemId=: the caller's authorisations of that item, each by its id with its granter's name and avatar (name, logo). */
    private List<JsonObject> grantsOf(Call call, String itemId) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec grant : grants(userId(call))) {
            if (!hasValue(grant.data, "itemId", itemId) || !hasValue(grant.data, "itemType", param(call, "itemType"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", id(grant));
            row.add("name", grant.data.get("creatorName"));
            row.add("logo", grant.data.get("creatorAvatar"));
            rows.add(row);
        }
        return rows;
    }

    /** PUT person/co-auth/cancel {coId, itemId, itemType}: the caller's authorisation named is cancelled (answering result 1). */
    private JsonObject cancelGrant(Call call) {
        List<Rec> gone = grants(userId(call));
        gone.removeIf(r -> !id(r).equals(param(call, "coId")) || !hasValue(r.data, "itemId", param(call, "itemId")) || !hasValue(r.data, "itemType", param(call, "itemType")));
        if (gone.isEmpty()) return fail(CODE_NOT_FOUND, "没有可取消的授权");
        forget(gone);
        JsonObject datas = new JsonObject();
        datas.addProperty("result", 1);
        return ok(datas);
    }

    /** An account with what it made, follows and keeps counted, as persons/mine and the user centre answer it. */
    private JsonObject withCounts(Rec account) {
        String id = id(account);
        JsonObject datas = account.data.deepCopy();
        datas.addProperty("attentionUserCount", owned("attentions/users", id).size());
        datas.addProperty("followerCount", kept("attentions/users", r -> r.refs.contains(id)).size());
        datas.addProperty("articleCount", owned("articles", id).size());
        int favourites = 0;
        for (String key : FAVOURITES.keySet()) favourites += owned(key, id).size();
        datas.addProperty("favoriteCount", favourites);
        datas.addProperty("manageProjectCount", owned("projects", id).size());
        datas.addProperty("involvementProjectCount", joinedProjects(id).size());
        datas.addProperty("activityCount", owned("activities", id).size());
        datas.addProperty("mangementActivityCount", owned("activities", id).size());
        datas.addProperty("involvementActivityCount", joinedEvents(id).size());
        datas.addProperty("prizeImgCount", kept("prize-imgs", r -> r.refs.contains(id)).size());
        datas.addProperty("temporaryCount", owned("temp-projects", id).size() + owned("temp-paras-revises", id).size());
        datas.addProperty("bookmarkCount", owned("bookmarks", id).size());
        datas.addProperty("authCount", grants(id).size());
        return datas;
    }

    /** persons/content/counts: the user's articles, projects (made or joined) and events (made or joined), for the my-content tab. */
    private JsonObject contentCounts(Rec account) {
        String id = id(account);
        JsonObject datas = new JsonObject();
        datas.addProperty("articleCount", owned("articles", id).size());
        datas.addProperty("projectCount", owned("projects", id).size() + joinedProjects(id).size());
        datas.addProperty("activityCount", owned("activities", id).size() + joinedEvents(id).size());
        return ok(datas);
    }

    private JsonObject favouriteCounts(String userId) {
        JsonObject datas = new JsonObject();
        datas.addProperty("favoriteArticleCount", owned("favorite-articles", userId).size());
        datas.addProperty("favoriteProjectCount", owned("favorites/projects", userId).size());
        datas.addProperty("favoriteActivityCount", owned("attentions/activities", userId).size());
        return ok(datas);
    }

    /** A favourite is one toggle: the first call keeps it (type "0"), the next one drops it (type "1"). */
    private JsonObject toggleFavourite(Call call, String[] favourite) {
        String thing = param(call, favourite[0]);
        List<Rec> had = kept(call.key, r -> userId(call).equals(r.owner) && r.refs.contains(thing));
        if (had.isEmpty()) add(call.key, userId(call), new ArrayList<>(List.of(String.valueOf(thing))), new JsonObject());
        forget(had);
        JsonObject datas = result(true);
        datas.addProperty("type", had.isEmpty() ? "0" : "1");
        return ok(datas);
    }

    /** A favourites list: the favourited articles, projects (with proId) or events themselves, newest favourite first. */
    private JsonObject favourites(Call call, String toggle) {
        String userId = call.ids.isEmpty() ? userId(call) : call.ids.get(0);
        List<JsonObject> rows = new ArrayList<>();
        for (Rec thing : named(owned(toggle, userId), FAVOURITES.get(toggle)[1])) {
            JsonObject row = eventRow(thing);
            if (thing.key.equals("projects")) row.add("proId", thing.data.get("id"));
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * An event's row: its record with the fields of its actiInfo (as the create screen sends it) at the top, and its dates;
     * an event's row also its sponsors (sponsorList: its sponsor, comma-separated as the create screen sends it; none: an empty list), whether
     * it is under way (actiStageNew 2 within its dates, 1 before, 3 after) and its entrants let in (entryCount).
     */
    private JsonObject eventRow(Rec event) {
        JsonObject row = event.data.deepCopy();
        JsonElement info = event.data.get("actiInfo");
        if (info != null && info.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : info.getAsJsonObject().entrySet()) if (!row.has(e.getKey())) row.add(e.getKey(), e.getValue());
        }
        JsonObject settings = settings(event);
        addDates(row, settings);
        if (!event.key.equals("activities")) return row;
        String sponsor = param(settings, "sponsor");
        JsonArray sponsors = new JsonArray();
        for (String name : sponsor == null ? new String[0] : sponsor.split(",")) {
            if (!name.trim().isEmpty()) sponsors.add(name.trim());
        }
        row.add("sponsorList", sponsors);
        long now = System.currentTimeMillis();
        long start = row.get("startTime").getAsLong();
        row.addProperty("actiStageNew", start == 0 || now < start ? 1 : now <= row.get("endTime").getAsLong() ? 2 : 3);
        row.addProperty("entryCount", kept("actiEntrys", r -> hasValue(r.data, "actId", id(event)) && !hasValue(r.data, "identityType", "2")
                && hasValue(r.data, "entryStatus", "2")).size());
        return row;
    }

    /** persons/{id}/attentions/users lists whom that user follows, persons/{id}/followers who follows them: the accounts, each with whether the caller follows it. */
    private JsonObject people(Call call) {
        String id = call.ids.get(call.ids.size() - 1);
        boolean followers = call.key.equals("followers");
        List<Rec> follows = kept("attentions/users", r -> followers ? r.refs.contains(id) : id.equals(r.owner));
        List<Rec> accounts = followers ? new ArrayList<>() : named(follows, "users");
        for (Rec follow : followers ? follows : List.<Rec>of()) {
            if (records.containsKey(follow.owner) && !accounts.contains(records.get(follow.owner))) accounts.add(records.get(follow.owner));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Rec account : accounts) {
            JsonObject row = account.data.deepCopy();
            row.add("userId", account.data.get("id"));
            boolean followed = call.user != null && ownFor("attentions/users", id(account), userId(call)) != null;
            row.addProperty("hasAttentioned", followed);
            row.addProperty("followed", followed);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** A drafts list: the user's drafts saved to its collection; a project draft's row shows its name as proName, a paragraph draft names its project. */
    private JsonObject drafts(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec draft : owned(DRAFTS.get(call.key), userId(call))) {
            JsonObject row = draft.data.deepCopy();
            Rec project = draft.key.equals("temp-paras-revises") && !draft.refs.isEmpty() ? project(draft.refs.get(0)) : null;
            if (project != null) row.add("projectId", project.data.get("id"));
            if (project != null) row.add("projectName", project.data.get("projectName"));
            if (project != null) row.addProperty("version", versionNum(project, param(draft.data, "maxVerId")));
            if (project != null) row.add("page", draft.data.get("currPage"));
            List<Rec> paragraphs = project == null ? List.of() : paragraphsOf(id(project));
            for (int i = 0; i < paragraphs.size(); i++) {
                String code = param(draft.data, "paraCode");
                if (id(paragraphs.get(i)).equals(code) || hasField(paragraphs.get(i).data, "paraCode", code)) row.addProperty("paragraph", String.valueOf(i + 1));
            }
            if (draft.key.equals("temp-projects")) row.add("proName", draft.data.get("projectName"));
            rows.add(row);
        }
        return page(call, rows);
    }

    /** The user's bookmarks, each with its project's name (proName), managers and current version (lastVersionId). */
    private JsonObject bookmarks(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec bookmark : owned("bookmarks", userId(call))) {
            JsonObject row = bookmark.data.deepCopy();
            Rec project = project(param(bookmark.data, "proId"));
            if (project != null) {
                row.add("proName", project.data.get("projectName"));
                row.add("lastVersionId", project.data.get("maxVerId"));
                JsonArray managers = project.data.has("managers") ? project.data.getAsJsonArray("managers").deepCopy() : new JsonArray();
                for (JsonElement manager : managers) manager.getAsJsonObject().add("username", manager.getAsJsonObject().get("nickname"));
                row.add("managers", managers);
            }
            rows.add(row);
        }
        return page(call, rows);
    }

    private JsonObject draftCounts(String userId) {
        JsonObject datas = new JsonObject();
        datas.addProperty("temporaryProjectCount", owned("temp-projects", userId).size());
        datas.addProperty("temporaryReviseCount", owned("temp-paras-revises", userId).size());
        datas.addProperty("unauditedProjectCount", owned("drafts/projects", userId).size());
        return ok(datas);
    }

    /** The user's draft that a DELETE's last id names, or null. */
    private Rec ownDraft(Call call) {
        Rec draft = call.endsWithId ? records.get(call.ids.get(call.ids.size() - 1)) : null;
        return draft != null && DRAFTS.containsValue(draft.key) && draft.owner.equals(userId(call)) ? draft : null;
    }

    /** The events a user signed up for (actiEntrys) and is in, awaiting the audit (entryStatus 1) or let in (2): not left (3), refused (4) nor unpaid (0). */
    private List<Rec> joinedEvents(String userId) {
        return named(kept("actiEntrys", r -> userId.equals(r.owner) && (hasValue(r.data, "entryStatus", "1") || hasValue(r.data, "entryStatus", "2"))), "activities");
    }

    /** A user's events (users/{id}/actiInfos, /entries/actiInfos, both: all-actiInfos; a joined one with the entry's identityType, entryId and auditStatus) and projects: those they created, joined, or both (all-projects). */
    private JsonObject createdOrJoined(Call call) {
        String userId = call.ids.isEmpty() ? userId(call) : call.ids.get(0);
        if (call.key.endsWith("actiInfos")) {
            List<JsonObject> rows = new ArrayList<>();
            boolean joined = !call.key.equals("users/actiInfos");
            List<Rec> events = call.key.contains("entries") ? joinedEvents(userId) : owned("activities", userId);
            if (call.key.startsWith("all-")) events.addAll(joinedEvents(userId));
            // the caller's own refused entries too (auditStatus 2), which the rows offer to delete
            if (joined && userId.equals(userId(call))) events.addAll(named(kept("actiEntrys", r -> userId.equals(r.owner) && hasValue(r.data, "entryStatus", String.valueOf(ENTRY_REJECTED))), "activities"));
            for (Rec event : events) {
                JsonObject row = eventRow(event);
                Rec entry = joined ? ownEntry(userId, id(event), "1") : null;
                if (joined && (entry == null || hasValue(entry.data, "entryStatus", "3"))) entry = ownEntry(userId, id(event), "2");
                if (entry != null) {
                    row.addProperty("identityType", hasValue(entry.data, "identityType", "2") ? 2 : 1);
                    row.addProperty("entryId", id(entry));
                    row.addProperty("auditStatus", auditStatus(entry));
                }
                rows.add(row);
            }
            return page(call, pinnedFirst(userId, rows));
        }
        List<Rec> projects = call.key.startsWith("involvements") ? new ArrayList<>() : owned("projects", userId);
        if (!call.key.startsWith("managements")) projects.addAll(joinedProjects(userId));
        // each says the user's place in it: 2 a manager, 1 a member
        List<JsonObject> rows = new ArrayList<>();
        for (Rec project : projects) {
            JsonObject row = project.data.deepCopy();
            row.addProperty("identityType", isManager(project, userId) ? 2 : 1);
            rows.add(row);
        }
        return page(call, pinnedFirst(userId, rows));
    }

    /** persons/{articles,projects,actiInfos}/{id}/top: PUT pins the item to the top of the user's list, DELETE unpins it. */
    private JsonObject pin(Call call) {
        String item = call.ids.get(0);
        forget(kept("pins", r -> userId(call).equals(r.owner) && r.refs.contains(item)));
        if (call.method.equals("PUT")) add("pins", userId(call), new ArrayList<>(List.of(item)), new JsonObject());
        return ok(result(true));
    }

    /** A user's list with what they pinned first (isTop 1), the rest in their order (isTop 0). */
    private List<JsonObject> pinnedFirst(String userId, List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            String id = param(row, "id");
            copy.addProperty("isTop", kept("pins", r -> userId.equals(r.owner) && r.refs.contains(id)).isEmpty() ? 0 : 1);
            sorted.add(copy);
        }
        sorted.sort(java.util.Comparator.comparingInt(r -> -r.get("isTop").getAsInt()));
        return sorted;
    }

    /**
     * A channel's feed, and the home page's events and projects of a tag (tag "all": of every tag): ?type= is its sort
     * (3: most read first; else newest first), not a filter; each row says its kind (1 project, 3 article, 4 event).
     * A home tag's or a channel's rows are the projects, events or articles placed in it (the body's id naming them), under their own ids; an event's
     * row carries its dates, sponsors, entrants and stage under the names the home rows read (actStartTime, actSponsorList ...,
     * actStatusNew: its actiStageNew, 2 while under way).
     */
    private JsonObject feed(Call call) {
        String sort = call.query.remove("type");
        call.key = call.key.replace("/all/", "/");
        String placed = call.key.equals("home-page/project-tags/projects") ? "projects" : call.key.equals("home-page/activity-tags/activities") ? "activities"
                : call.key.equals("home-page/article-tags/articles") ? "articles" : null;
        List<JsonObject> rows = new ArrayList<>();
        for (Rec rec : placed == null ? matching(call) : named(matching(call), placed)) {
            JsonObject row = eventRow(rec);
            row.addProperty("type", call.key.endsWith("projects") ? 1 : call.key.endsWith("activities") ? 4 : 3);
            for (String field : rec.key.equals("activities") ? new String[]{"startTime", "endTime", "sponsorList", "entryCount"} : new String[0]) {
                if (row.has(field)) row.add("act" + Character.toUpperCase(field.charAt(0)) + field.substring(1), row.get(field));
            }
            if (row.has("actiStageNew")) row.add("actStatusNew", row.get("actiStageNew"));
            rows.add(row);
        }
        if ("3".equals(sort)) rows.sort(java.util.Comparator.comparingLong(r -> r.has("readNum") ? -r.get("readNum").getAsLong() : 0));
        return page(call, rows);
    }

    /** The home banners, newest first, each under the id of what it opens (the body's id naming the project, article or event), as its tap opens that id. */
    private JsonObject banners(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec banner : matching(call)) {
            JsonObject row = banner.data.deepCopy();
            if (!banner.refs.isEmpty()) row.addProperty("id", banner.refs.get(banner.refs.size() - 1));
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * The server's channels are those kept at tagSettings, oldest first (home-pages/tags lists them all); a user's
     * own (GET tagSettings) are the fixed ones, then those of their last saved choice (tagSetting) in its order.
     */
    private JsonObject channels(Call call) {
        List<Rec> channels = kept("tagSettings", r -> true);
        java.util.Collections.reverse(channels);
        List<Rec> choice = call.user == null || !call.key.equals("tagSettings") ? List.of() : owned("tagSetting", userId(call));
        if (choice.isEmpty() || !choice.get(0).data.has("tagIds")) return page(call, rows(channels));
        List<Rec> mine = kept("tagSettings", r -> hasValue(r.data, "fixed", "true"));
        java.util.Collections.reverse(mine);
        for (JsonElement id : choice.get(0).data.getAsJsonArray("tagIds")) {
            Rec channel = records.get(id.getAsString());
            if (channel != null && channel.key.equals("tagSettings") && !mine.contains(channel)) mine.add(channel);
        }
        return page(call, rows(mine));
    }

    /** push-settings: the switches are kept with the other settings (persons/settings), where the screen reads them. */
    private JsonObject pushSettings(Call call) {
        call.key = "settings";
        return store(call);
    }

    /**
     * wallets/details: the settings kept there (minWithdrawal, withdrawDepositRate), with the balance worked out from
     * the user's bills (type 1 in, others out; amountType 2 is the coin), the account's phone, whether a trade password
     * is kept, and the bound pay accounts.
     */
    private JsonObject wallet(Rec account) {
        String id = id(account);
        List<Rec> settings = owned("wallets/details", id);
        JsonObject datas = settings.isEmpty() ? new JsonObject() : settings.get(0).data.deepCopy();
        long amount = 0;
        long coin = 0;
        for (Rec bill : owned("wallets/bills", id)) {
            long value = bill.data.has("amount") ? bill.data.get("amount").getAsLong() : 0;
            value = hasValue(bill.data, "type", "1") ? value : -value;
            if (hasValue(bill.data, "amountType", "2")) coin += value;
            else amount += value;
        }
        datas.addProperty("amount", amount);
        datas.addProperty("openyCoin", coin);
        datas.remove("phone");
        if (account.data.has("mobile")) datas.add("phone", account.data.get("mobile"));
        datas.addProperty("hasTradePassword", !owned("wallets/passwords", id).isEmpty());
        JsonArray bound = new JsonArray();
        for (Rec rec : owned("wallets/bind-account", id)) {
            JsonObject item = new JsonObject();
            item.add("bindType", rec.data.get("type"));
            item.add("bindAccount", rec.data.get("account"));
            item.add("bindName", rec.data.get("name"));
            bound.add(item);
        }
        datas.add("bindAccountList", bound);
        return datas;
    }

    /** wallets/bind-account: an account and a name bind that pay account, in place of one of the same type; a DELETE forgets the one of its type. */
    private JsonObject bindPayAccount(Call call) {
        List<Rec> sameType = kept(call.key, r -> userId(call).equals(r.owner) && hasValue(r.data, "type", String.valueOf(param(call, "type"))));
        if (call.method.equals("DELETE")) return forget(sameType);
        boolean complete = param(call, "account") != null && param(call, "name") != null;
        if (complete) {
            forget(sameType);
            store(call);
        }
        return ok(result(complete));
    }

    /**
     * wallets/withdraw-deposit: with the kept trade password, an amount within the balance and a bound pay account,
     * the application is kept (without the password); it is never paid out.
     */
    private JsonObject withdraw(Call call) {
        List<Rec> password = owned("wallets/passwords", userId(call));
        JsonObject wallet = wallet(call.user);
        String amount = String.valueOf(param(call, "totalAmount"));
        boolean allowed = !password.isEmpty() && hasValue(password.get(0).data, "newPassword", String.valueOf(param(call, "password")))
                && amount.matches("\\d+") && Long.parseLong(amount) > 0 && Long.parseLong(amount) <= wallet.get("amount").getAsLong()
                && wallet.getAsJsonArray("bindAccountList").size() > 0;
        if (allowed) {
            call.params.remove("password");
            store(call);
        }
        return ok(result(allowed));
    }

    /** wallets/reset-password: with the SMS code (captcha, checked above) and two equal entries, the trade password is the new one. */
    private JsonObject resetTradePassword(Call call) {
        String password = param(call, "newPassword");
        boolean reset = param(call, "captcha") != null && password != null && password.equals(param(call, "confirmPassword"));
        if (reset) {
            JsonObject kept = new JsonObject();
            kept.addProperty("newPassword", password);
            add("wallets/passwords", userId(call), new ArrayList<>(), kept);
        }
        return ok(result(reset));
    }

    /** wallets/bills/detail/{tradeNo}: the user's bill with that trade number, or not found. */
    private JsonObject bill(Call call) {
        List<Rec> found = matching(call, "wallets/bills");
        return found.isEmpty() ? fail(CODE_NOT_FOUND, "账单不存在") : ok(found.get(0).data);
    }

    // ===================== SMS codes and captcha =====================

    private JsonObject sms(Call call) {
        String phone = param(call, "phone", "mobile");
        if (phone == null && call.user != null && call.user.data.has("mobile")) phone = call.user.data.get("mobile").getAsString();
        if (phone == null) return fail(CODE_NOT_FOUND, "请输入手机号");
        String challenge = param(call, "geetest_challenge");
        if (challenge != null && !Boolean.TRUE.equals(challenges.remove(challenge))) return fail(CODE_NOT_FOUND, "未通过验证");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastSmsCode = code;
        log("SMS to " + phone + " (" + call.key.substring(4) + "): " + code);
        JsonObject datas = new JsonObject();
        datas.addProperty("phone", phone);
        return ok(datas);
    }

    /** A request carrying an SMS code (smsCode or captcha) passes only with the code last sent. */
    private JsonObject checkSmsCode(Call call) {
        String code = param(call, "smsCode", "captcha");
        if (code == null) return null;
        String phone = param(call, "phone", "mobile", "username");
        if (phone == null && call.user != null && call.user.data.has("mobile")) phone = call.user.data.get("mobile").getAsString();
        boolean valid = phone != null && smsCodes.containsKey(phone) ? code.equals(smsCodes.get(phone)) : smsCodes.containsValue(code);
        return valid ? null : fail(CODE_NOT_FOUND, "验证码错误");
    }

    /** gt/init hands out a challenge; gt/validate passes only a challenge that init handed out. */
    private JsonObject captcha(List<String> segments, Call call) {
        JsonObject answer = new JsonObject();
        if (segments.size() > 1 && segments.get(1).equals("init")) {
            String challenge = UUID.randomUUID().toString().replace("-", "");
            challenges.put(challenge, false);
            answer.addProperty("success", 1);
            // Geetest's register answers the site's captcha id as gt and a challenge from
            // geetest's servers; here gt is a fixed word and the challenge a random one made
            // locally.
            answer.addProperty("gt", "stand-in");
            answer.addProperty("challenge", challenge);
            answer.addProperty("new_captcha", true);
            return answer;
        }
        String challenge = param(call, "geetest_challenge", "challenge");
        // Geetest's second validation checks validate and seccode against the challenge; here any
        // non-empty validate passes for a challenge that init handed out, and seccode is never
        // read.
        boolean passed = challenge != null && challenges.containsKey(challenge) && param(call, "geetest_validate", "validate") != null;
        if (passed) challenges.put(challenge, true);
        answer.addProperty("status", passed ? "success" : "fail");
        answer.addProperty("code", passed ? CODE_SUCCESS : CODE_NOT_FOUND);
        answer.addProperty("message", passed ? "" : "验证失败");
        return answer;
    }

    // ===================== uploads and payments =====================

    private static String userId(Call call) {
        return call.user == null ? null : call.user.data.get("id").getAsString();
    }

    private String baseUrl(Call call) {
        return "http://" + (call.host == null ? "127.0.0.1:" + port() : call.host) + "/";
    }

    /** A token in the form the SDK reads (access key, sign, URL-safe Base64 policy with scope and deadline), kept. */
    private JsonObject uploadToken(Call call) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "stand-in");
        // Qiniu rejects a token once its policy deadline (Unix seconds) has passed; here the
        // deadline is written but never checked, so a handed-out token stays usable until the
        // server stops.
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        // In Qiniu's token the middle part is the URL-safe Base64 HMAC-SHA1 of the encoded policy
        // under the secret key, which its servers verify; here it is a random string, and a token
        // passes only by being in uploadTokens.
        String token = "stand-in:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        uploadTokens.add(token);
        JsonObject datas = new JsonObject();
        datas.addProperty("token", token);
        datas.addProperty("uuid", UUID.randomUUID().toString());
        // the app joins domain + "/" + key
        datas.addProperty("domain", baseUrl(call) + "files");
        datas.addProperty("bucket", "stand-in");
        return ok(datas);
    }

    // ===================== storage uploads =====================

    /**
     * What qiniu-android-sdk sends to the upload host: the form upload (POST /storage, multipart
     * token, key, crc32 and file), or a block upload: mkblk/{size} and bput/{ctx}/{offset} with a
     * chunk each, answered with the block's ctx and the chunk's crc32, then mkfile/{size}[/key/..]
     * with the blocks' ctxs, which joins them into the file.
     */
    private JsonObject storageUpload(List<String> raw, HttpExchange exchange) throws IOException {
        if (raw.size() == 1) {
            Call call = parse(exchange);
            byte[] file = call.files.get("file");
            if (!uploadTokens.contains(String.valueOf(param(call, "token")))) return refused(401, "bad token");
            if (file == null) return refused(400, "no file");
            // In Qiniu's form upload crc32 is optional and checked only when sent; here a request
            // without it fails, since "null" never equals a computed checksum.
            if (!String.valueOf(crc32(file)).equals(param(call, "crc32"))) return refused(406, "crc32 not matched");
            return keepUpload(param(call, "key"), file);
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!uploadTokens.contains(auth.replaceFirst("^UpToken ", ""))) return refused(401, "bad token");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String step = raw.get(1);
        if (step.equals("mkblk") || step.equals("bput")) {
            // Qiniu answers each bput with a fresh ctx that the next chunk and mkfile must use;
            // here a block keeps the ctx mkblk gave it for all its chunks.
            String ctx = step.equals("mkblk") ? UUID.randomUUID().toString().replace("-", "") : raw.get(2);
            if (step.equals("mkblk")) blocks.put(ctx, new ByteArrayOutputStream());
            ByteArrayOutputStream block = blocks.get(ctx);
            if (block == null || step.equals("bput") && block.size() != Long.parseLong(raw.get(3))) return refused(400, "unknown ctx or offset");
            block.write(body);
            // Qiniu's answer also carries checksum, host and expired_at; this one carries only
            // ctx, crc32 and offset.
            JsonObject answer = new JsonObject();
            answer.addProperty("ctx", ctx);
            answer.addProperty("crc32", crc32(body));
            answer.addProperty("offset", block.size());
            return answer;
        }
        if (!step.equals("mkfile")) return refused(404, "no such storage request");
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        for (String ctx : new String(body, StandardCharsets.UTF_8).split(",")) {
            ByteArrayOutputStream block = blocks.remove(ctx);
            if (block == null) return refused(400, "unknown ctx");
            block.writeTo(file);
        }
        if (file.size() != Long.parseLong(raw.get(2))) return refused(400, "file size not matched");
        int keyAt = raw.indexOf("key");
        String key = keyAt > 0 ? new String(Base64.getUrlDecoder().decode(raw.get(keyAt + 1)), StandardCharsets.UTF_8) : null;
        return keepUpload(key, file.toByteArray());
    }

    /** Keeps an uploaded file under its key, or its hash when it has none; answers both. */
    private JsonObject keepUpload(String key, byte[] file) {
        String hash;
        try {
            // Qiniu's hash is its etag, which puts a prefix byte before the SHA-1 (of the whole
            // file up to 4 MB, of the blocks' SHA-1s beyond that); here it is the plain SHA-1 in
            // URL-safe Base64 without padding, so the two never agree.
            hash = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(file));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        if (key == null) key = hash;
        // Qiniu refuses (614) different content under a key already taken unless the token's scope
        // names that key; here the new bytes replace the old under any key.
        files.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("hash", hash);
        answer.addProperty("key", key);
        return answer;
    }

    private static long crc32(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    /** A storage refusal: the error the SDK reads, and the status handle() sends it with. */
    private static JsonObject refused(int status, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        answer.addProperty("status", status);
        return answer;
    }

    /** Orders are kept and stay unpaid: a sign-order makes one, a pay request (of a new order or one named by orderId) is never confirmed. */
    private JsonObject pay(Call call) {
        String orderId = param(call, "orderId");
        if (orderId == null && call.key.equals("orders/check-status") && !call.ids.isEmpty()) orderId = call.ids.get(0);
        boolean named = orderId != null && !call.key.endsWith("sign-order");
        if (named) {
            Rec order = records.get(orderId);
            if (order == null || !order.key.equals("orders")) return fail(CODE_NOT_FOUND, "订单不存在");
            if (call.method.equals("GET")) return ok(order.data);
        }
        JsonObject order = new JsonObject();
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getKey().toLowerCase().contains("passw")) order.add(e.getKey(), e.getValue());
        }
        order.addProperty("payPath", call.key);
        if (call.user == null) return fail(CODE_LOGGED_OUT, "登录已失效，请重新登录");
        Rec rec = named ? records.get(orderId) : newOrder(call, order);
        String id = rec.data.get("id").getAsString();
        if (call.key.endsWith("sign-order") || call.key.endsWith("singe-order")) {
            rec.data.addProperty("sign-order", "orderId=" + id + "&status=unpaid");
            rec.data.addProperty("prepayId", id);
            rec.data.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            rec.data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(rec.data);
        }
        log("payment for order " + id + " not confirmed: the order stays unpaid");
        return fail(CODE_SERVER_ERROR, "支付未确认，订单" + id + "未支付");
    }

    /** A new order of the caller's, unpaid (status 1), answering its own id as orderId. */
    private Rec newOrder(Call call, JsonObject order) {
        order.addProperty("status", ORDER_UNPAID);
        Rec rec = add("orders", userId(call), new ArrayList<>(call.ids), order);
        rec.data.addProperty("orderId", id(rec));
        return rec;
    }

    // ===================== events =====================

    /** The app's code for a vote while an event's voting is not open. */
    private static final String CODE_VOTING_CLOSED = "000452";

    /** The event a call names (an id in its path, its body's actId, or the entry its body's id names), as kept by POST activities. */
    private Rec event(Call call) {
        List<String> named = new ArrayList<>(call.ids);
        named.add(String.valueOf(param(call, "actId")));
        Rec entry = records.get(String.valueOf(param(call, "id")));
        if (entry != null && entry.key.equals("actiEntrys") && entry.data.has("actId")) named.add(entry.data.get("actId").getAsString());
        for (String id : named) {
            Rec rec = records.get(id);
            if (rec != null && rec.key.equals("activities")) return rec;
        }
        return null;
    }

    /**
     * An event's settings, flat as the app reads them: what it was created with (actiInfo, actiRule),
     * the later changes to them (writes to actiRule/... and activity/... naming it), then the event's
     * own fields (its id, creator and a changed notice).
     */
    private JsonObject settings(Rec event) {
        List<JsonObject> parts = new ArrayList<>();
        for (String name : new String[]{"actiInfo", "actiRule"}) {
            if (event.data.get(name) instanceof JsonObject) parts.add(event.data.getAsJsonObject(name));
        }
        for (Rec rec : all) {
            boolean change = rec.key.startsWith("actiRule/") || rec.key.startsWith("activity/");
            if (change && rec.refs.contains(id(event))) parts.add(rec.data);
        }
        parts.add(event.data);
        JsonObject settings = new JsonObject();
        for (JsonObject part : parts) {
            for (Map.Entry<String, JsonElement> e : part.entrySet()) {
                if (e.getValue().isJsonPrimitive()) settings.add(e.getKey(), e.getValue());
            }
        }
        // switches the create screen leaves unset read as off
        for (String open : new String[]{"entryIntroOpen", "introOpen"}) {
            if (!settings.has(open)) settings.addProperty(open, "N");
        }
        return settings;
    }

    /** actiRule/rater/{id}: the event's settings with the judge fields saved (configs), as the judge settings screen reads them. */
    private JsonObject judgeRule(Rec event) {
        JsonObject rule = settings(event);
        rule.add("configs", form(event, "2"));
        return rule;
    }

    /** actiRule/signup/{id}: the event's settings with the entrants' and manuscript fields (configs, all but the judges'), as the sign-up settings screen reads them. */
    private JsonObject signupRule(Rec event) {
        JsonObject rule = settings(event);
        rule.add("configs", form(event, "0"));
        return rule;
    }

    /** 0 while a window's switch is off, else 1 before its start, 2 within it, 3 after its end. */
    private static int stage(JsonObject settings, String open, String window, long now) {
        if (!hasValue(settings, open, "Y")) return 0;
        if (now < time(settings, window + "StartTime")) return 1;
        return now <= time(settings, window + "EndTime") ? 2 : 3;
    }

    private static long time(JsonObject settings, String name) {
        return settings.has(name) ? settings.get(name).getAsLong() : 0;
    }

    /** An event's dates from its settings: startTime the earliest start of its open windows (0: none has one), endTime the latest end of them or its awards time. */
    private static void addDates(JsonObject target, JsonObject settings) {
        long start = Long.MAX_VALUE;
        long end = time(settings, "awardsTime");
        String[][] windows = {{"enterOpen", "enter"}, {"contributeOpen", "con"}, {"popOpen", "pop"}, {"judgesOpen", "judges"}};
        for (String[] window : windows) {
            if (!hasValue(settings, window[0], "Y")) continue;
            start = Math.min(start, time(settings, window[1] + "StartTime"));
            end = Math.max(end, time(settings, window[1] + "EndTime"));
        }
        target.addProperty("startTime", start == Long.MAX_VALUE ? 0 : start);
        target.addProperty("endTime", end);
    }

    /**
     * extend-details and bar-status: the event's settings with its stages worked out from its
     * dates and switches now (entryStage 4: no sign-up needed; conStage 4: submission not yet
     * open; actStage the phase it is in), and the caller's part in it (entryStatus of the
     * caller's entry, judgeEntryStatus of its judge's entry, hasContributed).
     */
    private JsonObject eventState(Rec event, Call call) {
        JsonObject state = settings(event);
        long now = System.currentTimeMillis();
        int entry = stage(state, "enterOpen", "enter", now);
        int con = stage(state, "contributeOpen", "con", now);
        int pop = stage(state, "popOpen", "pop", now);
        addDates(state, state);
        long end = state.get("endTime").getAsLong();
        state.addProperty("systemTime", now);
        state.addProperty("showMarketCenter", MARKET_CENTRE ? 1 : 0);
        state.addProperty("entryStage", entry == 0 ? 4 : entry);
        state.addProperty("conStage", con == 1 ? 4 : con);
        state.addProperty("popStage", pop);
        state.addProperty("judgeEntryStage", stage(state, "judgesOpen", "judges", now));
        state.addProperty("actStage", pop == 2 ? 4 : now > end ? 6 : entry == 1 || entry == 2 ? 2 : con == 1 || con == 2 ? 1 : 3);
        // the works of a new event are public (1)
        if (!state.has("watchProjectAuthType")) state.addProperty("watchProjectAuthType", 1);
        Rec own = ownEntry(userId(call), id(event), "1");
        state.addProperty("entryStatus", own == null ? 0 : own.data.get("entryStatus").getAsInt());
        Rec judge = ownEntry(userId(call), id(event), "2");
        state.addProperty("judgeEntryStatus", judge == null ? 0 : judge.data.get("entryStatus").getAsInt());
        boolean contributed = false;
        for (Rec manuscript : manuscripts(event, false)) contributed |= manuscript.owner.equals(userId(call));
        state.addProperty("hasContributed", contributed);
        state.addProperty("attentioned", ownFor("attentions/activities", id(event), userId(call)) != null);
        List<JsonObject> assigned = assignments(event, call);
        int unscored = 0;
        for (JsonObject row : assigned) unscored += hasValue(row, "status", "Y") ? 0 : 1;
        state.addProperty("actiProjectCount", assigned.size());
        state.addProperty("unScoreCount", unscored);
        return state;
    }

    /** The event's scoring rule as its organiser last saved it (PUT actiRule/score/{id}), or null. */
    private Rec scoreRule(Rec event) {
        List<Rec> rules = kept("actiRule/score", r -> r.refs.contains(id(event)));
        return rules.isEmpty() ? null : rules.get(0);
    }

    /** The caller's newest scores of a manuscript (POST activities/{id}/projects/rating/{scoreId}), or null. */
    private Rec scoresOf(String manuscriptId, Call call) {
        List<Rec> scores = kept("activities/projects/rating", r -> r.refs.contains(manuscriptId) && r.owner != null && r.owner.equals(userId(call)));
        return scores.isEmpty() ? null : scores.get(0);
    }

    /**
     * activities/{id}/my-assign-projects: once the event's scoring is on (judgesScoreOpen), each of its passed manuscripts
     * is assigned to each judge let in; a row (scoreId: the manuscript's id) carries its title, writer, round, the
     * event's end as deadline, whether it may still be scored (ifScore) and the caller's total once scored (status Y).
     */
    private List<JsonObject> assignments(Rec event, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        Rec judge = ownEntry(userId(call), id(event), "2");
        JsonObject state = settings(event);
        if (judge == null || !hasValue(judge.data, "entryStatus", "2") || !hasValue(state, "judgesScoreOpen", "Y")) return rows;
        addDates(state, state);
        long deadline = state.get("endTime").getAsLong();
        for (Rec manuscript : manuscripts(event, true)) {
            JsonObject row = new JsonObject();
            row.addProperty("scoreId", id(manuscript));
            row.addProperty("itemId", id(manuscript));
            JsonElement article = manuscript.data.get("article");
            if (article instanceof JsonObject) row.add("name", article.getAsJsonObject().get("title"));
            row.addProperty("userId", manuscript.owner);
            addWriter(row, manuscript.owner, "nickName");
            row.addProperty("roundNum", "1/" + (state.has("roundNum") ? state.get("roundNum").getAsString() : "1"));
            row.addProperty("deadlineTime", deadline);
            row.addProperty("ifScore", deadline == 0 || System.currentTimeMillis() <= deadline ? "Y" : "N");
            row.addProperty("type", 2);
            Rec scores = scoresOf(id(manuscript), call);
            int total = 0;
            if (scores != null && scores.data.get("scoreDetails") instanceof JsonArray) {
                for (JsonElement detail : scores.data.getAsJsonArray("scoreDetails")) total += detail.getAsJsonObject().get("scoreNum").getAsInt();
            }
            row.addProperty("status", scores == null ? "N" : "Y");
            row.addProperty("totalScore", total);
            rows.add(row);
        }
        return rows;
    }

    /**
     * activities/projects/rating/{scoreId}: the scored items of the manuscript's event (its rule's scoreConfigs, id:
     * their place from 1) with the caller's kept score of each (scoreNum).
     */
    private JsonObject rating(Call call) {
        Rec manuscript = call.ids.isEmpty() ? null : records.get(call.ids.get(0));
        Rec event = manuscript == null ? null : records.get(String.valueOf(param(manuscript.data, "actId")));
        Rec rule = event == null ? null : scoreRule(event);
        if (rule == null || !(rule.data.get("scoreConfigs") instanceof JsonArray)) return fail(CODE_NOT_FOUND, "内容不存在");
        Map<String, JsonElement> given = new HashMap<>();
        Rec scores = scoresOf(id(manuscript), call);
        if (scores != null && scores.data.get("scoreDetails") instanceof JsonArray) {
            for (JsonElement d : scores.data.getAsJsonArray("scoreDetails")) given.put(d.getAsJsonObject().get("actScoreDefId").getAsString(), d.getAsJsonObject().get("scoreNum"));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement config : rule.data.getAsJsonArray("scoreConfigs")) {
            JsonObject row = config.getAsJsonObject().deepCopy();
            String defId = String.valueOf(rows.size() + 1);
            row.addProperty("id", defId);
            if (given.containsKey(defId)) row.add("scoreNum", given.get(defId));
            rows.add(row);
        }
        return page(call, rows);
    }

    /**
     * cp/is-show-enter-button: an item offers friend matching (isShow 1) once a match form is kept for it
     * (cp-config/enter-config), at its cost (isCost); isEntry 1 once the caller's match entry (cp/enter-info) is kept.
     */
    private JsonObject matchButton(Call call) {
        String itemId = String.valueOf(param(call, "itemId"));
        List<Rec> config = kept("cp-config/enter-config", r -> hasValue(r.data, "itemId", itemId));
        JsonObject datas = new JsonObject();
        datas.addProperty("isShow", config.isEmpty() ? 0 : 1);
        boolean entered = false;
        for (Rec entry : owned("cp/enter-info", userId(call))) entered |= hasValue(entry.data, "itemId", itemId);
        datas.addProperty("isEntry", entered ? 1 : 0);
        datas.addProperty("isCost", config.isEmpty() || !config.get(0).data.has("isCost") ? "N" : config.get(0).data.get("isCost").getAsString());
        return ok(datas);
    }

    /**
     * cp/enter-info (GET): the caller's match entry of the item as its form reads it, one object: the answers kept
     * (enterInfo, taEnterInfo; none kept: absent), with isShow, isEntry and isCost as the button has them and the
     * item's fee (enterAmount, in fen) from its match form.
     */
    private JsonObject matchEntry(Call call) {
        JsonObject datas = matchButton(call).getAsJsonObject("datas");
        String itemId = String.valueOf(param(call, "itemId"));
        for (Rec config : kept("cp-config/enter-config", r -> hasValue(r.data, "itemId", itemId) && r.data.has("enterAmount"))) datas.add("enterAmount", config.data.get("enterAmount"));
        for (Rec entry : owned("cp/enter-info", userId(call))) {
            if (!hasValue(entry.data, "itemId", itemId)) continue;
            datas.add("enterInfo", entry.data.get("enterInfo"));
            datas.add("taEnterInfo", entry.data.get("taEnterInfo"));
        }
        return ok(datas);
    }

    /**
     * POST cp/enter-info/order: a paid match entry is kept as sent (not yet the caller's entry, cp/enter-info) with an
     * unpaid order for the item's fee (amount: enterAmount from its match form), whose orderId it answers for the payment screen.
     */
    private JsonObject matchOrder(Call call) {
        JsonObject order = new JsonObject();
        order.add("entryId", store(call).getAsJsonObject("datas").get("id"));
        order.add("amount", matchEntry(call).getAsJsonObject("datas").get("enterAmount"));
        return ok(newOrder(call, order).data);
    }

    /** The user's newest entry in the event as an entrant (identityType 1, or none named) or a judge (2). */
    private Rec ownEntry(String me, String eventId, String identityType) {
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            boolean entrant = identityType.equals("1") && !rec.data.has("identityType") || hasValue(rec.data, "identityType", identityType);
            if (rec.key.equals("actiEntrys") && me != null && me.equals(rec.owner) && hasValue(rec.data, "actId", eventId) && entrant) return rec;
        }
        return null;
    }

    /**
     * actiEntrys/{eventId}?identityType=: the caller's own entry in the event as an entrant (1) or a
     * judge (2), with the caller's nickname and its audit state as the entry screens read it; an entrant's
     * whether it may still be edited (canEdit) by the event's rule (enterEditType 1 or none: while sign-up is open,
     * 2: until let in, 3: always).
     */
    private JsonObject ownEntryOf(Call call, Rec event) {
        Rec own = ownEntry(userId(call), id(event), "2".equals(param(call, "identityType")) ? "2" : "1");
        if (own == null) return fail(CODE_NOT_FOUND, "内容不存在");
        JsonObject entry = own.data.deepCopy();
        entry.add("nickname", records.get(own.owner).data.get("nickname"));
        entry.addProperty("auditStatus", auditStatus(own));
        JsonObject state = eventState(event, call);
        int editType = state.has("enterEditType") ? state.get("enterEditType").getAsInt() : 1;
        if (!"2".equals(param(call, "identityType"))) entry.addProperty("canEdit", (editType == 3 || (editType == 2 ? auditStatus(own) != 1 : state.get("entryStage").getAsInt() == 2)) ? 1 : 0);
        return ok(entry);
    }

    /** An entry's audit state as the app shows it (auditStatus 0 awaiting, 1 let in, 2 refused, 3 left or revoked) from its entryStatus (1, 2, 4, 3 or 5). */
    private static int auditStatus(Rec entry) {
        int status = entry.data.get("entryStatus").getAsInt();
        return status == 2 ? 1 : status == 3 || status == ENTRY_REVOKED ? 3 : status == ENTRY_REJECTED ? 2 : 0;
    }

    /**
     * Signing up as an entrant (actiEntrys, quickActiEntrys, charge-actientry) while the event's
     * sign-up is open or not needed: a free sign-up joins (type 1; entryStatus 2, or 1 while the
     * organiser audits entries) or, posted again, leaves (type 0; entryStatus 3); a PUT edits the
     * entry or joins again; a paid one keeps the entry unpaid (entryStatus 0) and answers its
     * entryId for the payment screen.
     */
    private JsonObject signUp(Call call, Rec event) {
        JsonObject state = eventState(event, call);
        int stage = state.get("entryStage").getAsInt();
        if (stage == 1 || stage == 3) return fail(CODE_NOT_FOUND, "报名未开放");
        Rec entry = ownEntry(userId(call), id(event), "1");
        boolean paid = call.key.equals("charge-actientry");
        int status = entry == null ? 0 : entry.data.get("entryStatus").getAsInt();
        boolean leave = call.method.equals("POST") && !paid && (status == 1 || status == 2);
        if (entry == null) entry = add("actiEntrys", userId(call), new ArrayList<>(List.of(id(event))), new JsonObject());
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getKey().equals("id")) entry.data.add(e.getKey(), e.getValue());
        }
        entry.data.addProperty("actId", id(event));
        entry.data.addProperty("entryStatus", leave ? 3 : paid ? 0 : hasValue(state, "enterIsAudit", "Y") ? 1 : 2);
        JsonObject datas = entry.data.deepCopy();
        datas.addProperty("type", leave ? 0 : 1);
        datas.addProperty("entryId", id(entry));
        return ok(datas);
    }

    /**
     * A judge's sign-up (actiEntrys, identityType 2) while the judges' sign-up is open: kept with its
     * fields, awaiting the organiser's audit (entryStatus 1), and answered as joined (type 1).
     */
    private JsonObject judgeSignUp(Call call, Rec event) {
        if (eventState(event, call).get("judgeEntryStage").getAsInt() != 2) return fail(CODE_NOT_FOUND, "评委报名未开放");
        JsonObject datas = store(call).getAsJsonObject("datas");
        datas.addProperty("entryStatus", 1);
        JsonObject reply = datas.deepCopy();
        reply.addProperty("type", 1);
        return ok(reply);
    }

    /** DELETE activities/entrys/{entryId}?identityType=: the caller's own entry of that identity (1 entrant, 2 judge) leaves its event. */
    private JsonObject deleteEntry(Call call) {
        Rec entry = records.get(call.ids.get(0));
        boolean own = entry != null && entry.key.equals("actiEntrys") && entry.owner.equals(userId(call));
        return forget(own && hasValue(entry.data, "identityType", "2") == "2".equals(param(call, "identityType")) ? List.of(entry) : List.of());
    }

    /** The entryStatus of an entry its organiser refused (actiEntrys/reject): kept, listed as refused, not joined. */
    private static final int ENTRY_REJECTED = 4;

    /** The entryStatus of a judge its organiser revoked once let in (acti-entry/{entryId}/repeal): kept, listed as revoked, not joined. */
    private static final int ENTRY_REVOKED = 5;

    /**
     * actiEntrys/agree/{entryId} and actiEntrys/rater/agree/{entryId}: the event's organiser lets an
     * entrant or a judge awaiting the audit in (entryStatus 1 to 2); .../reject/{entryId} refuses it (1 to 4);
     * acti-entry/{entryId}/repeal revokes a judge let in (2 to 5).
     */
    private JsonObject agree(Call call, int decided) {
        Rec entry = call.ids.isEmpty() ? null : records.get(call.ids.get(0));
        Rec event = entry == null || !entry.key.equals("actiEntrys") ? null : records.get(entry.data.get("actId").getAsString());
        if (event == null || !event.owner.equals(userId(call))) return fail(CODE_NOT_FOUND, "内容不存在");
        if (entry.data.get("entryStatus").getAsInt() == (decided == ENTRY_REVOKED ? 2 : 1)) entry.data.addProperty("entryStatus", decided);
        return ok(result(true));
    }

    /**
     * An event's form fields for one identity (1 entrants, 2 judges, 3 manuscript categories; 0 all but
     * the judges'), from the configs it was created with (the judges' from the newest judge rule saved,
     * actiRule/rater, the others' from the newest sign-up rule saved, actiRule/signupContribute),
     * under the names the app reads (itemName, itemType, id; isCustom: a field the organiser added, customItemN).
     */
    private JsonArray form(Rec event, String identityType) {
        JsonArray fields = new JsonArray();
        JsonElement configs = event.data.get("configs");
        for (Rec rec : all) {
            String saved = identityType.equals("2") ? "actiRule/rater" : "actiRule/signupContribute";
            if (rec.key.equals(saved) && rec.refs.contains(id(event)) && rec.data.has("configs")) configs = rec.data.get("configs");
        }
        for (JsonElement config : configs instanceof JsonArray ? configs.getAsJsonArray() : new JsonArray()) {
            boolean judges = hasValue(config.getAsJsonObject(), "identityType", "2");
            if (identityType.equals("0") ? judges : !hasValue(config.getAsJsonObject(), "identityType", identityType)) continue;
            JsonObject field = config.getAsJsonObject().deepCopy();
            field.add("itemName", field.get("customName"));
            field.add("itemType", field.get("customType"));
            field.add("id", field.get("actFormDefId"));
            field.addProperty("isCustom", String.valueOf(param(field, "itemId")).startsWith("customItem") ? "Y" : "N");
            fields.add(field);
        }
        return fields;
    }

    /**
     * activities/users and activities/raters: the organiser's list of the event's entrants (identity 1)
     * or judges (2), those who joined or await the audit, each with its form's answers (entryInfos)
     * and audit state (auditStatus), and their counts in extendMap (userCount, userAuditCount: those
     * let in; raterCount, raterAuditCount).
     */
    private JsonObject entrants(Call call, Rec event, String identityType) {
        List<JsonObject> rows = new ArrayList<>();
        int audited = 0;
        for (Rec entry : kept("actiEntrys", r -> hasValue(r.data, "actId", id(event)) && hasValue(r.data, "identityType", "2") == identityType.equals("2"))) {
            int status = entry.data.get("entryStatus").getAsInt();
            if (status != 1 && status != 2 && status != ENTRY_REJECTED && status != ENTRY_REVOKED) continue;
            if (status == 2) audited++;
            JsonObject row = entry.data.deepCopy();
            addWriter(row, entry.owner, "nickname");
            JsonArray infos = new JsonArray();
            for (JsonElement field : form(event, identityType)) {
                JsonObject info = new JsonObject();
                info.add("name", field.getAsJsonObject().get("itemName"));
                info.addProperty("value", param(entry.data, param(field.getAsJsonObject(), "itemId")));
                infos.add(info);
            }
            row.add("entryInfos", infos);
            row.addProperty("auditStatus", auditStatus(entry));
            rows.add(row);
        }
        JsonObject counts = new JsonObject();
        String who = identityType.equals("2") ? "rater" : "user";
        counts.addProperty(who + "Count", rows.size());
        counts.addProperty(who + "AuditCount", audited);
        JsonObject reply = page(call, rows);
        reply.add("extendMap", counts);
        return reply;
    }

    /** activities/{id}/auditRaters: the event's judges let in (entryStatus 2), as its judges tab shows them to others (userId, nickname, avatar). */
    private JsonObject judgesLetIn(Call call, Rec event) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec entry : judgesLetIn(event)) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", entry.owner);
            addWriter(row, entry.owner, "nickname");
            rows.add(row);
        }
        return page(call, rows);
    }

    /** The event's judges let in (entryStatus 2). */
    private List<Rec> judgesLetIn(Rec event) {
        return letIn(event, true);
    }

    /** The event's judges (or entrants) let in (entryStatus 2). */
    private List<Rec> letIn(Rec event, boolean judges) {
        return kept("actiEntrys", r -> hasValue(r.data, "actId", id(event)) && hasValue(r.data, "identityType", "2") == judges && hasValue(r.data, "entryStatus", "2"));
    }

    /**
     * actiProject/{id}/ifContributed: whether the caller has manuscripts in the event, whether its
     * submission is open now, and how many more its limit (conNum; 0: no limit) lets the caller submit.
     */
    private JsonObject contributed(Call call, Rec event) {
        JsonObject state = eventState(event, call);
        int mine = manuscriptsOf(event, userId(call));
        int limit = limit(state);
        JsonObject datas = new JsonObject();
        datas.addProperty("hasContributed", mine > 0);
        datas.addProperty("inContributeTime", state.get("conStage").getAsInt() == 2);
        datas.addProperty("remainingConNum", limit == 0 ? Integer.MAX_VALUE : limit - mine);
        return ok(datas);
    }

    /** actiProject/{id}/ifCancelContribute: whether the caller may add and withdraw manuscripts, while the event's submission is open (as ifContributed's inContributeTime). */
    private JsonObject mayChangeManuscripts(Call call, Rec event) {
        JsonObject datas = new JsonObject();
        datas.add("ifCancelContribute", contributed(call, event).getAsJsonObject("datas").get("inContributeTime"));
        return ok(datas);
    }

    /** actiProject/cancelContribute {actId, itemId}: the writer withdraws their manuscript from the event. */
    private JsonObject withdrawManuscript(Call call, Rec event) {
        Rec manuscript = records.get(String.valueOf(param(call, "itemId")));
        if (!manuscripts(event, false).contains(manuscript) || !manuscript.owner.equals(userId(call))) return fail(CODE_NOT_FOUND, "内容不存在");
        forget(manuscript);
        return ok(result(true));
    }

    /** The manuscripts an entrant may submit to an event (conNum; 0: no limit). */
    private static int limit(JsonObject state) {
        return state.has("conNum") ? state.get("conNum").getAsInt() : 0;
    }

    private int manuscriptsOf(Rec event, String userId) {
        int mine = 0;
        for (Rec manuscript : manuscripts(event, false)) mine += manuscript.owner.equals(userId) ? 1 : 0;
        return mine;
    }

    /**
     * activities/{id}/contribute-count: the caller's chances to submit, as the extra-submission screen buys them: the
     * event's limit (totalNum, conNum; 0: none, and no count shown) and the caller's manuscripts (usedNum) as ifContributed
     * works them out, what is left of it (remainingNum), and as many chances to buy (remainingBuyCount; no limit: any),
     * none bought yet (no order is ever paid here); the fee of one (enterAmount, isEnterCost) as the event sets it.
     */
    private JsonObject contributeCount(Call call, Rec event) {
        JsonObject state = eventState(event, call);
        int limit = limit(state);
        int mine = manuscriptsOf(event, userId(call));
        JsonObject datas = new JsonObject();
        datas.addProperty("totalNum", limit);
        datas.addProperty("conNum", limit);
        datas.addProperty("usedNum", mine);
        datas.addProperty("remainingNum", limit == 0 ? 0 : limit - mine);
        datas.add("remainingBuyCount", contributed(call, event).getAsJsonObject("datas").get("remainingConNum"));
        for (String field : new String[]{"enterAmount", "isEnterCost"}) {
            if (state.has(field)) datas.add(field, state.get(field));
        }
        return ok(datas);
    }

    /**
     * actiProject/{id}/contributed: the caller's manuscripts in the event, newest first, as the submitted
     * manuscripts screen reads them (name: the article's title; their kept auditStatus; type 2, an article).
     */
    private JsonObject contributions(Call call, Rec event) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec manuscript : manuscripts(event, false)) {
            if (!manuscript.owner.equals(userId(call))) continue;
            JsonObject row = manuscript.data.deepCopy();
            JsonElement article = manuscript.data.get("article");
            if (article instanceof JsonObject) row.add("name", article.getAsJsonObject().get("title"));
            row.addProperty("type", 2);
            rows.add(0, row);
        }
        return page(call, rows);
    }

    /**
     * actiProjects (POST, actId): the organiser's list of the event's manuscripts, newest first, each with
     * its title (name), writer (userId, nickName, avatar), number (itemNo), kept auditStatus and its id as itemId (what the
     * row opens), and their counts in extendMap (actiProCount, actiProPassCount: those passed).
     */
    private JsonObject eventManuscripts(Call call, Rec event) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec manuscript : manuscripts(event, false)) {
            JsonObject row = manuscript.data.deepCopy();
            JsonElement article = manuscript.data.get("article");
            if (article instanceof JsonObject) row.add("name", article.getAsJsonObject().get("title"));
            row.addProperty("userId", manuscript.owner);
            addWriter(row, manuscript.owner, "nickName");
            row.addProperty("itemNo", String.valueOf(rows.size() + 1));
            row.add("itemId", manuscript.data.get("id"));
            row.addProperty("type", 2);
            rows.add(0, row);
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("actiProCount", rows.size());
        counts.addProperty("actiProPassCount", manuscripts(event, true).size());
        JsonObject reply = page(call, rows);
        reply.add("extendMap", counts);
        return reply;
    }

    /**
     * activities/create-aritlce-and-contribute: the manuscript kept with its audit state (auditStatus 0 awaiting while the event
     * audits them, else 1 passed), answered with whether the event audits it (contributeAudit) and its id as artId, as the success page reads it.
     */
    private JsonObject contribute(Call call, Rec event) {
        boolean audited = hasValue(settings(event), "contributeAudit", "Y");
        JsonObject kept = store(call).getAsJsonObject("datas");
        kept.addProperty("auditStatus", audited ? 0 : 1);
        JsonObject datas = kept.deepCopy();
        datas.addProperty("contributeAudit", audited);
        datas.add("artId", datas.get("id"));
        return ok(datas);
    }

    /** activities/actiProjects/audit {id, auditStatus, remark}: the event's organiser passes (1) or refuses (2) a manuscript awaiting the audit, the remark kept with it. */
    private JsonObject auditManuscript(Call call) {
        Rec manuscript = records.get(String.valueOf(param(call, "id")));
        Rec event = isManuscript(manuscript) ? records.get(manuscript.data.get("actId").getAsString()) : null;
        if (event == null || !event.owner.equals(userId(call))) return fail(CODE_NOT_FOUND, "内容不存在");
        if (hasValue(manuscript.data, "auditStatus", "0")) update(manuscript, call);
        return ok(result(true));
    }

    /** acti-project/audit-batch/{eventId} (全部通过): the organiser passes every manuscript of the event awaiting the audit, answering how many (auditCount). */
    private JsonObject auditAll(Call call, Rec event) {
        if (!event.owner.equals(userId(call))) return fail(CODE_NOT_FOUND, "内容不存在");
        int passed = 0;
        for (Rec manuscript : manuscripts(event, false)) {
            if (!hasValue(manuscript.data, "auditStatus", "0")) continue;
            manuscript.data.addProperty("auditStatus", 1);
            passed++;
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("auditCount", passed);
        return ok(datas);
    }

    private static boolean isManuscript(Rec rec) {
        return rec != null && rec.key.equals("activities/create-aritlce-and-contribute");
    }

    /** A manuscript read as an article (articles/detail/{its id}, the artId its creation answers): its record with its article's fields. */
    private static JsonObject asArticle(Rec manuscript) {
        JsonObject datas = manuscript.data.deepCopy();
        JsonElement article = manuscript.data.get("article");
        if (article instanceof JsonObject) article.getAsJsonObject().entrySet().forEach(e -> { if (!e.getKey().equals("id")) datas.add(e.getKey(), e.getValue()); });
        return datas;
    }

    /** The manuscripts contributed to an event, oldest first; the public ones: those passed (auditStatus 1). */
    private List<Rec> manuscripts(Rec event, boolean publicOnly) {
        List<Rec> found = new ArrayList<>();
        for (Rec rec : all) {
            if (isManuscript(rec) && hasValue(rec.data, "actId", id(event)) && (!publicOnly || hasValue(rec.data, "auditStatus", "1"))) found.add(rec);
        }
        return found;
    }

    /** actiInfos/{id}/ifShowDetailTag: whether the event has public manuscripts and judges let in (as its judges tab lists them), from what is kept. */
    private JsonObject detailTags(Rec event) {
        JsonObject datas = new JsonObject();
        datas.addProperty("ifHasPubProject", !manuscripts(event, true).isEmpty());
        datas.addProperty("ifHasRater", !judgesLetIn(event).isEmpty());
        return ok(datas);
    }

    /**
     * activities/rank: the event's public manuscripts as the vote list reads them, numbered in the
     * order they came, with their votes counted, their place by votes among them all (topNum; equal
     * votes share a place) and whether the caller voted; name narrows them to titles holding it,
     * myProject 1 to the caller's.
     */
    private JsonObject rank(Call call, Rec event) {
        List<JsonObject> items = new ArrayList<>();
        String name = param(call, "name");
        int number = 0;
        List<Rec> ranked = manuscripts(event, true);
        for (Rec manuscript : ranked) {
            number++;
            JsonElement article = manuscript.data.get("article");
            boolean titled = article instanceof JsonObject && article.getAsJsonObject().has("title");
            String title = titled ? article.getAsJsonObject().get("title").getAsString() : "";
            boolean mine = manuscript.owner.equals(userId(call));
            if (name != null && !title.contains(name) || "1".equals(param(call, "myProject")) && !mine) continue;
            JsonObject item = new JsonObject();
            item.add("itemId", manuscript.data.get("id"));
            item.addProperty("name", title);
            item.addProperty("type", 2);
            item.addProperty("itemNo", number);
            item.addProperty("userId", manuscript.owner);
            Rec writer = records.get(manuscript.owner);
            if (writer != null) item.add("nickName", writer.data.get("nickname"));
            boolean voted = false;
            for (Rec vote : votes(manuscript)) voted |= vote.owner.equals(userId(call));
            int place = 1;
            for (Rec other : ranked) place += votes(other).size() > votes(manuscript).size() ? 1 : 0;
            item.addProperty("voteNum", votes(manuscript).size());
            item.addProperty("ifvote", voted ? 1 : 0);
            item.addProperty("topNum", place);
            items.add(item);
        }
        return page(call, items);
    }

    /** The votes kept for a manuscript. */
    private List<Rec> votes(Rec manuscript) {
        return kept("activities/vote", r -> hasValue(r.data, "itemId", id(manuscript)));
    }

    // ===================== the resource store =====================

    private Rec add(String key, String owner, List<String> refs, JsonObject data) {
        String id = String.valueOf(sequence.incrementAndGet());
        long now = System.currentTimeMillis();
        data.addProperty("id", id);
        data.addProperty("createTime", now);
        data.addProperty("createTimeStamp", now);
        data.addProperty("updateTime", now);
        if (owner != null && !data.has("userId")) data.addProperty("userId", owner);
        if (owner != null && !data.has("creatorId")) data.addProperty("creatorId", owner);
        Rec writer = owner == null ? null : records.get(owner);
        if (writer != null && !data.has("creatorName")) data.add("creatorName", writer.data.get("nickname"));
        if (writer != null && !data.has("creatorAvatar") && writer.data.has("avatar")) data.add("creatorAvatar", writer.data.get("avatar"));
        Rec rec = new Rec(key, owner, refs, data);
        records.put(id, rec);
        all.add(rec);
        return rec;
    }

    /** POST or PUT: updates the record the path or the body names, else keeps a new one. */
    private JsonObject store(Call call) {
        String owner = userId(call);
        Rec target = call.endsWithId ? records.get(call.ids.get(call.ids.size() - 1)) : null;
        if (target != null && !call.key.equals(target.key) && !call.key.startsWith(target.key + "/")) target = null;
        String bodyId = param(call, "id");
        if (target == null && bodyId != null) target = records.get(bodyId);
        // a body id of another collection (a revision naming its project) is a reference, not the record to change
        if (target != null && bodyId != null && !call.key.equals(target.key) && !call.key.startsWith(target.key + "/")) target = null;
        if (target != null && target.key.equals("users")) target = null;
        if (target == null && call.method.equals("PUT") && (call.mine || !call.ids.isEmpty())) {
            for (Rec rec : all) {
                if (rec.key.equals(call.key) && owner.equals(rec.owner) && rec.refs.equals(call.ids)) target = rec;
            }
        }
        for (Map.Entry<String, byte[]> e : call.files.entrySet()) {
            String fileKey = UUID.randomUUID().toString().replace("-", "");
            files.put(fileKey, e.getValue());
            String url = baseUrl(call) + "files/" + fileKey;
            call.params.addProperty(e.getKey(), url);
            // a part named xFile is answered as x too (avatarFile: avatar)
            call.params.addProperty(e.getKey().replaceFirst("File$", ""), url);
            call.params.addProperty("key", fileKey);
            call.params.addProperty("url", url);
            call.params.addProperty("fileUrl", url);
            call.params.addProperty("fileName", call.fileNames.get(e.getKey()));
            call.params.addProperty("fileSize", e.getValue().length);
        }
        if (target == null) {
            JsonObject data = call.params.deepCopy();
            data.remove("id");
            List<String> refs = new ArrayList<>(call.ids);
            if (bodyId != null) refs.add(bodyId);
            Rec rec = add(call.key, owner, refs, data);
            if (bodyId != null && handedOutIds.remove(bodyId)) {
                records.remove(rec.data.get("id").getAsString());
                rec.data.addProperty("id", bodyId);
                records.put(bodyId, rec);
            }
            return ok(rec.data);
        }
        return ok(update(target, call));
    }

    /** A kept record changed by the values sent (all but id), with its updateTime: its data. */
    private static JsonObject update(Rec target, Call call) {
        for (Map.Entry<String, JsonElement> e : call.params.entrySet()) {
            if (!e.getKey().equals("id")) target.data.add(e.getKey(), e.getValue());
        }
        target.data.addProperty("updateTime", System.currentTimeMillis());
        return target.data;
    }

    /** uuid: an id for the article or project the app writes next, which store keeps it under. */
    private JsonObject handOutId() {
        String id = String.valueOf(sequence.incrementAndGet());
        handedOutIds.add(id);
        JsonObject datas = new JsonObject();
        datas.addProperty("uuid", id);
        return ok(datas);
    }

    /** An article written is published at once: the stand-in audits none. */
    private static JsonObject published(JsonObject reply) {
        if (!reply.get("datas").isJsonObject()) return reply;
        JsonObject datas = reply.getAsJsonObject("datas").deepCopy();
        datas.addProperty("result", true);
        datas.addProperty("needAudit", false);
        reply.add("datas", datas);
        return reply;
    }

    private JsonObject delete(Call call) {
        Rec target = call.endsWithId ? records.get(call.ids.get(call.ids.size() - 1)) : null;
        List<Rec> gone = new ArrayList<>();
        // a comment's delete (articles/comments/{id}) takes a reply by its id too
        if (target != null && (target.key.equals(call.key) || target.key.equals(call.key + "-reply"))) {
            gone.add(target);
        } else {
            gone.addAll(matching(call));
        }
        for (Rec rec : gone) {
            all.remove(rec);
            records.remove(rec.data.get("id").getAsString());
        }
        return gone.isEmpty() ? fail(CODE_NOT_FOUND, "没有可删除的内容") : ok(result(true));
    }

    /** Records of the path's collection that carry its ids and query values (and are the user's own). */
    private List<Rec> matching(Call call) {
        String key = call.key;
        if (key.startsWith("search/")) key = key.substring(7);
        if (key.endsWith("/search")) key = key.substring(0, key.length() - 7);
        return matching(call, key);
    }

    private List<Rec> matching(Call call, String key) {
        String keyword = param(call, "keywords", "keyword");
        List<Rec> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            if (!rec.key.equals(key) || call.mine && !userId(call).equals(rec.owner)) continue;
            boolean match = keyword == null || rec.data.toString().contains(keyword);
            for (String id : call.ids) match &= rec.refs.contains(id) || hasValue(rec.data, id);
            for (Map.Entry<String, String> q : call.query.entrySet()) {
                JsonElement v = rec.data.get(q.getKey());
                if (!PAGING_KEYS.contains(q.getKey()) && v != null && v.isJsonPrimitive()) match &= v.getAsString().equals(q.getValue());
            }
            if (match) found.add(rec);
        }
        return found;
    }

    private static boolean hasValue(JsonObject data, String field, String value) {
        JsonElement v = data.get(field);
        return v != null && v.isJsonPrimitive() && v.getAsString().equals(value);
    }

    private static boolean hasValue(JsonObject data, String value) {
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsString().equals(value)) return true;
        }
        return false;
    }

    /** search/all and search/counts: the events, projects, articles and users that hold the keyword, or how many. */
    private JsonObject searchAll(Call call) {
        String[] kinds = {"activity", "project", "article", "user"};
        String[] keys = {"activities", "projects", "articles", "users"};
        JsonObject datas = new JsonObject();
        for (int i = 0; i < kinds.length; i++) {
            List<Rec> found = matching(call, keys[i]);
            if (call.key.endsWith("counts")) {
                datas.addProperty(kinds[i] + "Count", found.size());
            } else {
                JsonArray list = new JsonArray();
                for (Rec rec : found) {
                    JsonObject row = kinds[i].equals("activity") ? eventRow(rec) : rec.data.deepCopy();
                    // a project row opens its project by pid
                    if (kinds[i].equals("project")) row.add("pid", rec.data.get("id"));
                    if (kinds[i].equals("project")) row.add("proName", rec.data.get("projectName"));
                    list.add(row);
                }
                datas.add(kinds[i] + "List", list);
            }
        }
        return ok(datas);
    }

    /** search/projects: the projects that hold the keyword, each row of kind 1 (a project), as the projects tab reads it. */
    private JsonObject searchProjects(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec rec : matching(call)) {
            JsonObject row = rec.data.deepCopy();
            row.addProperty("type", 1);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** search/users: the accounts that hold the keyword, each with whether the caller follows it (followed), as the users tab reads it. */
    private JsonObject searchUsers(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec account : matching(call)) {
            JsonObject row = account.data.deepCopy();
            row.addProperty("followed", call.user != null && ownFor("attentions/users", id(account), userId(call)) != null);
            rows.add(row);
        }
        return page(call, rows);
    }

    /** actiInfos/search (and the quote list's public-lib/actiInfos/search): the events (kept by POST activities) that hold the keyword, as event rows. */
    private JsonObject searchEvents(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (Rec rec : matching(call, "activities")) rows.add(eventRow(rec));
        return page(call, rows);
    }

    /** my-actiInfos/search {actName}: the caller's own events that hold the name, as event rows. */
    private JsonObject myEvents(Call call) {
        String name = param(call, "actName");
        List<JsonObject> rows = new ArrayList<>();
        for (Rec rec : owned("activities", userId(call))) if (name == null || rec.data.toString().contains(name)) rows.add(eventRow(rec));
        return page(call, rows);
    }

    /** public-lib/articles/search: the articles that hold the keyword, but those made private (isSecreted 1). */
    private JsonObject quoteArticles(Call call) {
        List<Rec> found = matching(call, "articles");
        found.removeIf(r -> hasValue(r.data, "isSecreted", "1"));
        return page(call, rows(found));
    }

    /** GET: a detail by the id at the end of the path, else a list of the collection, newest first. */
    private JsonObject read(Call call) {
        String lastName = call.names.isEmpty() ? "" : call.names.get(call.names.size() - 1);
        boolean list = isListRead(call);
        // A question about one thing (can-match, is-show-..., ifShow...) or its state (bar-status) reads as a detail too.
        boolean detail = !list && (call.endsWithId || call.names.stream().anyMatch(n -> n.contains("detail") || n.equals("info"))
                || lastName.matches("(can|is|if)[-A-Z].*") || lastName.endsWith("-status") || lastName.endsWith("-center"));
        // An event rule's submission tips (actiRule/ID/conTips) are one record too.
        detail |= !list && lastName.equals("conTips");
        // An item's form (cp-config/enter-config: the match form) is one record too.
        detail |= !list && lastName.endsWith("-config");
        // An address handed out (points/url-addr: the points store's redirectUrl) is one record too.
        detail |= !list && lastName.endsWith("-addr");
        if (!list && (detail || call.mine)) {
            Rec byId = call.ids.isEmpty() ? null : records.get(call.ids.get(call.ids.size() - 1));
            if (byId != null && byId.key.equals(call.key)) return ok(byId.data);
            List<Rec> found = matching(call);
            // A .../detail/{number} names a record of the collection above by a number it holds (a bill's tradeNo).
            if (found.isEmpty() && byId == null && call.key.endsWith("/detail")) found = matching(call, call.key.substring(0, call.key.length() - 7));
            // What was written as a list (a JSON array body) reads back as that list.
            if (!found.isEmpty()) return ok(found.get(0).data.has("list") ? found.get(0).data.get("list") : found.get(0).data);
            if (byId != null) return ok(byId.data);
            if (call.mine) return ok(call.user.data);
            return fail(CODE_NOT_FOUND, "内容不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (Rec rec : matching(call)) items.add(rec.data);
        return page(call, items);
    }

    /** A list reply: the page of the items that the call asks for, with its pageInfo. */
    private JsonObject page(Call call, List<JsonObject> items) {
        String pageValue = param(call, "page", "pageNo");
        String sizeValue = param(call, "perPageNo", "pageSize", "size");
        int page = pageValue == null ? 1 : Math.max(1, Integer.parseInt(pageValue));
        int size = sizeValue == null ? DEFAULT_PAGE_SIZE : Math.max(1, Integer.parseInt(sizeValue));
        JsonArray datas = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) datas.add(listRow(items.get(i)));
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("page", page);
        pageInfo.addProperty("perPageNo", size);
        pageInfo.addProperty("rowCount", items.size());
        return envelope(CODE_SUCCESS, "", datas, pageInfo);
    }

    /**
     * A list's row of a kept article (of articles, or of a channel's articles) carries its text; its page (a detail read) keeps the HTML.
     * A kept project's row counts its members as isMember has them (involverNum: its creator and those who joined).
     */
    private JsonObject listRow(JsonObject item) {
        Rec rec = records.get(param(item, "id"));
        if (rec != null && rec.key.equals("projects")) {
            JsonObject row = item.deepCopy();
            row.addProperty("involverNum", members(rec).size());
            return row;
        }
        if (rec == null || !rec.key.endsWith("articles") || !item.has("content")) return item;
        JsonObject row = item.deepCopy();
        row.add("content", textOf(item.get("content")));
        return row;
    }

    /** The text of HTML (an article's or a paragraph's content), its tags dropped, for what shows it as plain text. */
    private static JsonElement textOf(JsonElement html) {
        return html == null || !html.isJsonPrimitive() ? html : new JsonPrimitive(html.getAsString().replaceAll("<[^>]*>", ""));
    }

    // ===================== private messages, global messages and notices =====================

    /** The other person of a private message, seen from the user. */
    private static String partner(Rec message, String me) {
        return me.equals(message.owner) && message.data.has("receiveUserId") ? message.data.get("receiveUserId").getAsString() : message.owner;
    }

    private static String id(Rec rec) {
        return rec.data.get("id").getAsString();
    }

    /** The private messages the user sent or received and has not deleted, newest first. */
    private List<Rec> messagesOf(String me) {
        List<Rec> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            boolean own = me.equals(rec.owner) || hasValue(rec.data, "receiveUserId", me);
            if (rec.key.equals("messages") && own && !hidden.contains(me + "/" + id(rec))) found.add(rec);
        }
        return found;
    }

    /**
     * messages: a row for the global messages (type 0), if any, then one row a person the user wrote
     * with, newest first, with the last message and how many of that person's messages are unread.
     */
    private List<JsonObject> conversations(String me) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject system = null;
        for (int i = all.size() - 1; i >= 0; i--) {
            Rec rec = all.get(i);
            if (!rec.key.equals("global-messages")) continue;
            if (system == null) {
                system = new JsonObject();
                system.addProperty("msgType", 0);
                system.add("msgContent", rec.data.get("content"));
                system.addProperty("unReadNum", 0);
                rows.add(system);
            }
            if (!read.contains(me + "/" + id(rec))) system.addProperty("unReadNum", system.get("unReadNum").getAsInt() + 1);
        }
        Map<String, JsonObject> byPartner = new LinkedHashMap<>();
        for (Rec rec : messagesOf(me)) {
            String other = partner(rec, me);
            JsonObject row = byPartner.get(other);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("msgType", 1);
                row.add("msgContent", rec.data.get("msgContent"));
                row.addProperty("receiveUserId", other);
                Rec account = records.get(other);
                if (account != null && account.key.equals("users")) row.add("nickname", account.data.get("nickname"));
                row.addProperty("unReadNum", 0);
                byPartner.put(other, row);
                rows.add(row);
            }
            if (other.equals(rec.owner) && !read.contains(me + "/" + id(rec))) row.addProperty("unReadNum", row.get("unReadNum").getAsInt() + 1);
        }
        return rows;
    }

    /** persons/unreads: the unread private and global messages, under privateMsg. */
    private JsonObject unreads(Call call) {
        int unread = 0;
        for (JsonObject row : conversations(userId(call))) unread += row.get("unReadNum").getAsInt();
        JsonObject datas = new JsonObject();
        datas.addProperty("privateMsg", unread);
        unreadNotices(call, datas);
        return ok(datas);
    }

    /**
     * messages/detail, /his and /new: the conversation with receiveUserId (or with the other person of
     * the message the id names). detail gives its newest page and his the page before msgTime, newest
     * first; new the other person's messages after msgTime, oldest first. Reading it marks the other
     * person's messages to the user read.
     */
    private JsonObject conversation(Call call) {
        String me = userId(call);
        Rec cursor = records.get(param(call, "id"));
        String other = cursor != null && cursor.key.equals("messages") ? partner(cursor, me) : param(call, "receiveUserId");
        String timeValue = param(call, "msgTime");
        long time = timeValue == null ? Long.MAX_VALUE : Long.parseLong(timeValue);
        boolean newer = call.key.endsWith("new");
        List<JsonObject> items = new ArrayList<>();
        for (Rec rec : messagesOf(me)) {
            if (!partner(rec, me).equals(other)) continue;
            long created = rec.data.get("createTime").getAsLong();
            boolean take = newer ? created > time && other.equals(rec.owner) : !call.key.endsWith("his") || created < time;
            if (take && (newer || items.size() < DEFAULT_PAGE_SIZE)) {
                JsonObject item = rec.data.deepCopy();
                item.addProperty("sendUserId", rec.owner);
                item.add("msgTime", rec.data.get("createTime"));
                item.add("dateTime", rec.data.get("createTime"));
                Rec sender = records.get(rec.owner);
                if (sender != null && sender.data.has("avatar")) item.add("avatar", sender.data.get("avatar"));
                items.add(newer ? 0 : items.size(), item);
            }
            if (other.equals(rec.owner)) read.add(me + "/" + id(rec));
        }
        JsonArray datas = new JsonArray();
        for (JsonObject item : items) datas.add(item);
        return ok(datas);
    }

    /** messages/all/{id}: the conversation with that person leaves the user's side; the other keeps it. */
    private JsonObject hideConversation(Call call) {
        String me = userId(call);
        boolean any = false;
        for (Rec rec : messagesOf(me)) {
            if (partner(rec, me).equals(call.ids.get(0))) any |= hidden.add(me + "/" + id(rec));
        }
        return any ? ok(result(true)) : fail(CODE_NOT_FOUND, "没有可删除的内容");
    }

    /** global-messages/read: every global message kept so far counts as read by the user. */
    private JsonObject markGlobalRead(Call call) {
        for (Rec rec : all) {
            if (rec.key.equals("global-messages")) read.add(userId(call) + "/" + id(rec));
        }
        return ok(result(true));
    }

    /** notices/{id}: a notice of the user's (notify-, like-, comment- or attention-notices) is removed. */
    private JsonObject deleteNotice(Call call) {
        Rec notice = call.endsWithId ? records.get(call.ids.get(call.ids.size() - 1)) : null;
        if (notice == null || !notice.key.endsWith("-notices") || !hasValue(notice.data, "userId", userId(call))) {
            return fail(CODE_NOT_FOUND, "通知不存在");
        }
        all.remove(notice);
        records.remove(id(notice));
        return ok(result(true));
    }

    // ===================== the project page's local cache =====================

    /** add-paragraphs {id: the project, content, paraCode}: a manager's paragraph kept at once, answered with its code (newParaCode: its id). */
    private JsonObject newParagraph(Call call) {
        JsonObject reply = store(call);
        JsonObject datas = reply.getAsJsonObject("datas").deepCopy();
        datas.add("newParaCode", datas.get("id"));
        reply.add("datas", datas);
        return reply;
    }

    /** The paragraphs kept for a project (posted to projects/ID/paragraphs or naming it), oldest first. */
    private List<Rec> paragraphsOf(String projectId) {
        List<Rec> found = new ArrayList<>();
        for (Rec rec : all) {
            boolean names = rec.refs.contains(projectId) || hasField(rec.data, "projectId", projectId) || hasField(rec.data, "proId", projectId);
            if (rec.key.endsWith("paragraphs") && names) found.add(rec);
        }
        return found;
    }

    private static boolean hasField(JsonObject data, String name, String value) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonPrimitive() && e.getAsString().equals(value);
    }

    /** local/users/projects/change: each project asked for, with its paragraph ids and the time it last changed. */
    private JsonObject projectChanges(Call call) {
        JsonArray datas = new JsonArray();
        JsonElement asked = call.params.get("proList");
        for (JsonElement item : asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
            JsonElement projectId = item.getAsJsonObject().get("projectId");
            Rec project = projectId == null ? null : records.get(projectId.getAsString());
            if (project == null) continue;
            JsonObject info = project.data.deepCopy();
            JsonArray paraIds = new JsonArray();
            long changed = project.data.get("updateTime").getAsLong();
            for (Rec paragraph : paragraphsOf(project.data.get("id").getAsString())) {
                paraIds.add(paragraph.data.get("id"));
                changed = Math.max(changed, paragraph.data.get("updateTime").getAsLong());
            }
            info.add("paraIds", paraIds);
            info.addProperty("versionTime", changed);
            datas.add(info);
        }
        return envelope(CODE_SUCCESS, "", datas, null);
    }

    /** local/projects/para-contents: the content of each paragraph asked for. */
    private JsonObject paragraphContents(Call call) {
        JsonArray paraList = new JsonArray();
        JsonElement asked = call.params.get("paraIdList");
        for (JsonElement id : asked != null && asked.isJsonArray() ? asked.getAsJsonArray() : new JsonArray()) {
            Rec paragraph = records.get(id.getAsString());
            if (paragraph == null) continue;
            JsonObject item = new JsonObject();
            item.add("id", id);
            item.add("content", paragraph.data.has("content") ? paragraph.data.get("content") : new JsonPrimitive(""));
            if (paragraph.data.has("videoUrl")) item.add("videoUrl", paragraph.data.get("videoUrl"));
            paraList.add(item);
        }
        JsonObject datas = new JsonObject();
        datas.addProperty("projectId", param(call, "projectId"));
        datas.add("paraList", paraList);
        datas.add("imgList", new JsonArray());
        return ok(datas);
    }

    // ===================== envelope =====================

    private static JsonObject result(boolean value) {
        JsonObject datas = new JsonObject();
        datas.add("result", new JsonPrimitive(value));
        return datas;
    }

    /** What a success says when its rule has no words of its own: the app's wallet_076. */
    private static final String SUCCESS_MESSAGE = "操作成功";

    private static JsonObject ok(JsonElement datas) {
        return envelope(CODE_SUCCESS, "", datas, null);
    }

    private static JsonObject fail(String code, String message) {
        return envelope(code, message, JsonNull.INSTANCE, null);
    }

    private static JsonObject envelope(String code, String message, JsonElement datas, JsonObject pageInfo) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message.isEmpty() && code.equals(CODE_SUCCESS) ? SUCCESS_MESSAGE : message);
        answer.add("datas", datas);
        answer.add("pageInfo", pageInfo == null ? JsonNull.INSTANCE : pageInfo);
        return answer;
    }
}
