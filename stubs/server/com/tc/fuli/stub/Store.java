/*
 * Stands in for the app's backend state (hosts 203.0.113.1, 203.0.113.10 and exchange.welfare.example):
 * one in-memory store keyed by device_code, and the answer of every /api endpoint the app calls.
 * The rules (daily attempts, box rewards, sign-in, liveness, CDK, lottery) are this stand-in's own.
 */
package com.tc.fuli.stub;

import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    static final int DAY_ATTEMPTS = 3, DAY_REVIVES = 3, MAX_EXTRA = 3, DIG_COIN = 50, DIGS_PER_DAY = 20,
            SHARE_LIVELY = 10, MAX_SHARE_LIVELY = 100, INVITE_COIN = 200, DRAW_HOUR = 20, WINNERS = 3;
    static final int[] BOX_COIN = {100, 300, 1000}, JOIN_LIVELY = {30, 50, 100}, PRIZE_COIN = {10000, 20000, 30000};
    /** Friends who must have entered a user's invite code for the copper, silver and gold tier; each pays one box of its kind. */
    static final int[] INVITE_GOALS = {1, 3, 5};
    /** Boxes (copper, silver, gold) paid for quitting after grade 1..5. */
    static final int[][] GRADE_BOXES = {{1, 0, 0}, {2, 0, 0}, {2, 1, 0}, {3, 1, 0}, {3, 2, 1}};
    static final String HOST = "https://203.0.113.10/";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    record Question(String text, String[] answers, int correct) { }

    static final Question[] BANK = {
            q("中国的首都是哪座城市？", 0, "北京", "上海", "广州", "深圳"),
            q("一年有多少个月？", 2, "10", "11", "12", "13"),
            q("太阳从哪个方向升起？", 1, "西方", "东方", "南方", "北方"),
            q("水的化学式是？", 3, "CO2", "O2", "NaCl", "H2O"),
            q("一周有几天？", 2, "5", "6", "7", "8"),
            q("地球上最大的海洋是？", 0, "太平洋", "大西洋", "印度洋", "北冰洋"),
            q("大熊猫主要吃什么？", 0, "竹子", "鱼", "肉", "苹果"),
            q("1 + 2 × 3 等于多少？", 1, "9", "7", "6", "5"),
            q("彩虹通常有几种颜色？", 2, "5", "6", "7", "8"),
            q("长城位于哪个国家？", 1, "日本", "中国", "印度", "韩国"),
            q("一天有多少小时？", 2, "12", "20", "24", "48"),
            q("中秋节在农历几月？", 2, "五月", "七月", "八月", "九月"),
            q("人体最大的器官是？", 2, "心脏", "肝脏", "皮肤", "大脑"),
            q("以下哪种是哺乳动物？", 1, "鲨鱼", "海豚", "金枪鱼", "章鱼"),
            q("冰在标准大气压下的熔点是多少摄氏度？", 0, "0", "10", "100", "-10"),
            q("围棋棋盘有多少条横线？", 2, "15", "17", "19", "21"),
            q("《西游记》的作者是？", 0, "吴承恩", "曹雪芹", "罗贯中", "施耐庵"),
            q("三角形的内角和是多少度？", 1, "90", "180", "270", "360"),
    };

    /** Shop catalogue: id, menu id, title, image, price in coins, times exchanged. Menu 3 has no items. */
    static final Object[][] ITEMS = {
            {11, 1, "王者皮肤·星空", "skin11.png", 36666, 120}, {12, 1, "王者皮肤·烈焰", "skin12.png", 28888, 86},
            {21, 2, "吃鸡皮肤·迷彩", "skin21.png", 30000, 64}, {22, 2, "吃鸡皮肤·雪地", "skin22.png", 18888, 203},
    };
    static final List<Map<String, Object>> MENUS = List.of(
            map("id", 1, "title", "王者皮肤"), map("id", 2, "title", "吃鸡皮肤"), map("id", 3, "title", "周边礼品"));
    static final Set<String> USER_APIS = Set.of("getUserRestartNumber", "updateUserRestart", "getUserBox", "openBox",
            "getGoldCoin", "userSignIn", "getUserGoldCoinNum", "addInviteCode", "userExchangeCdk", "addUserLivelyToShare",
            "getUserLivelyAll", "replyProblem", "proceed", "getUserReward", "replyProblemDrill", "getTaskContent",
            "initTimeWinning", "checkUserWinning", "joinTimeWinning", "getUserInvite", "getInviteReward");

    public static class User {
        public final String deviceCode, inviteCode;
        public final int id;
        public final ZonedDateTime created;
        public String channelType = "";
        public int goldCoin, inviteUserId, invitees, signInDays, signInTime;
        /** Unopened boxes: copper, silver, gold. */
        public final int[] boxes = new int[3];
        /** Invite tiers (copper, silver, gold) whose box was claimed. */
        public final boolean[] inviteClaimed = new boolean[3];
        /** Daily: attempts, revive cards, digs, liveness; reset on the first call of a new day. */
        public int restartNumDay, restartNum, digs, adPlayLively, shareLively;
        public int extraRestartNum;
        public LocalDate day, signInDay, cdkDay;
        public final List<String> cdks = new ArrayList<>();
        public Map<String, String> device;
        Session session;
        List<Question> drill = List.of();
        int drillNext;

        User(String deviceCode, int id, ZonedDateTime created) {
            this.deviceCode = deviceCode;
            this.id = id;
            this.inviteCode = "FL" + id;
            this.created = created;
        }
    }

    static class Session {
        final String symbol;
        final User user;
        final List<Question> used = new ArrayList<>();
        List<Question> questions;
        int grade = 1;
        boolean revived, revivePending, paid;

        Session(String symbol, User user) {
            this.symbol = symbol;
            this.user = user;
        }
    }

    static class Round {
        final List<List<User>> joined = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        final List<User> won = new ArrayList<>();
        boolean drawn;
    }

    /** Tests may replace the clock (e.g. Clock.offset) to move to another day or past the draw hour. */
    public Clock clock;
    /** Ads a user must have watched today before a CDK is given (getExchangeAdPlayNum's ad_num). */
    public int adNum;
    /** ad_type of the banners of each ad_location, one banner each: 1 picture page, 2 and 3 web page, 4 browser, 5 in-app browser. */
    public int[] adTypes;
    /** Whether the offered version's package is on the server: if not, no download address and its URL answers 404. */
    public boolean packageOnline;
    /** Endpoints that fail with a server error until reset, as when the server or the network is down. */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    /** Questions in each practice batch (replyProblemDrill). */
    public int drillBatch;
    private String latestVersion;
    private int updateMode;
    private Map<String, User> users;
    private Map<String, Session> sessions;
    private Map<LocalDate, Round> rounds;
    private List<List<Map<String, Object>>> winners;
    private Random random;
    private int nextId, seq, cdkSeq;

    public Store() {
        reset();
    }

    /** Forgets every user, session, draw and setting. */
    public synchronized void reset() {
        clock = Clock.systemDefaultZone();
        adNum = 30;
        adTypes = new int[]{2, 2, 2};
        packageOnline = true;
        failing.clear();
        drillBatch = 5;
        latestVersion = null;
        users = new HashMap<>();
        sessions = new HashMap<>();
        rounds = new HashMap<>();
        winners = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        random = new Random(7);
        nextId = 1001;
        seq = 0;
        cdkSeq = 0;
    }

    /** The user of this device, created if unknown (so a later register sees a returning user). */
    public synchronized User user(String deviceCode) {
        User u = users.get(deviceCode);
        if (u == null) {
            u = new User(deviceCode, nextId++, ZonedDateTime.now(clock));
            users.put(deviceCode, u);
        }
        rollDay(u);
        return u;
    }

    /** From now on appVersionInfo offers this version (isUpdate 1 optional, 2 forced) to any other version. */
    public synchronized void setUpdate(String version, int isUpdate) {
        latestVersion = version;
        updateMode = isUpdate;
    }

    /** The correct answers of the quiz questions last sent to this device. */
    public synchronized List<String> quizAnswers(String deviceCode) {
        User u = users.get(deviceCode);
        return u == null || u.session == null ? List.of() : correct(u.session.questions);
    }

    /** The correct answers of the practice batch last sent to this device. */
    public synchronized List<String> drillAnswers(String deviceCode) {
        User u = users.get(deviceCode);
        return u == null ? List.of() : correct(u.drill);
    }

    /** The answer to /api/{api} (or the HTTPS getExchangeAdPlayNum); null for an unknown api. */
    public synchronized Map<String, Object> answer(String api, Map<String, String> p) {
        String dc = p.getOrDefault("device_code", "");
        User u = users.get(dc);
        if (u != null) rollDay(u);
        switch (api) {
            case "register": return register(dc, p);
            case "addUserDeviceInfo": return deviceInfo(p);
            case "appVersionInfo": return versionInfo(p.getOrDefault("version", ""));
            case "adChannelAmountControl": return ok(map("topChan", "CSJ", "secondChan", "YLH", "firstChan", "CSJ",
                    "topMax", 0, "cMax", 0, "yMax", 0, "isFull", 0, "isUpdate", "0", "adSort", "", "outTime", ""));
            case "getQuestionCate": return map("code", 1, "result", List.of(map("id", 1, "name", "王者"), map("id", 2, "name", "吃鸡")));
            case "shareDoc": return ok(map("id", 1, "type", 2, "title", "答题赢皮肤", "describe", "答题闯关领宝箱，金币兑换游戏皮肤",
                    "img", "share.png", "url", HOST + "share.html"));
            case "getHelpText": return ok("3".equals(p.get("cate"))
                    ? map("status", 1, "texts", "stubQQGroupKey", "img", "cdk_banner.png") : map("status", 0));
            case "getAdText": return adText(num(p.get("ad_location")));
            case "getExchangeAdPlayNum": return ok(map("ad_num", adNum));
            case "awardMenu": return ok(MENUS);
            case "awardList": return awardList(u, num(p.get("type")));
            case "getTimeWinningList": return winningList(num(p.get("type")));
        }
        if (!USER_APIS.contains(api)) return null;
        if (u == null) return no("用户不存在");
        switch (api) {
            case "getUserRestartNumber": return ok(map("restart_num", u.restartNum, "restart_num_day", u.restartNumDay,
                    "extra_restart_num", u.extraRestartNum));
            case "updateUserRestart":
                if (u.extraRestartNum >= MAX_EXTRA) return no("额外闯关次数已达上限");
                u.extraRestartNum++;
                return reply(1, "分享成功，闯关次数+1");
            case "getUserBox": return ok(List.of(box(u, 0), box(u, 1), box(u, 2)));
            case "openBox": return openBox(u, num(p.get("level")));
            case "getGoldCoin": return dig(u);
            case "userSignIn": return signIn(u);
            case "getUserGoldCoinNum": return ok(map("gold_coin", u.goldCoin));
            case "addInviteCode": return invite(u, p.getOrDefault("invite_code", ""));
            case "userExchangeCdk": return cdk(u, num(p.get("cate")));
            case "addUserLivelyToShare":
                if (u.shareLively >= MAX_SHARE_LIVELY) return no("今日分享活跃度已达上限");
                u.shareLively += SHARE_LIVELY;
                return reply(1, "活跃度+" + SHARE_LIVELY);
            case "getUserLivelyAll": return ok(map("all_lively", u.adPlayLively + u.shareLively,
                    "ad_play_lively", u.adPlayLively, "share_lively", u.shareLively));
            case "replyProblem": return replyProblem(u, num(p.get("grade")), p.getOrDefault("symbol", ""), num(p.get("revive")));
            case "proceed": return proceed(u, sessions.get(p.getOrDefault("symbol", "")));
            case "getUserReward": return reward(u, sessions.get(p.getOrDefault("symbol", "")), num(p.get("grade")));
            case "replyProblemDrill": return drill(u);
            case "getTaskContent": return tasks(u);
            case "initTimeWinning": return initWinning(u);
            case "checkUserWinning": return checkWinning(u);
            case "joinTimeWinning": return joinWinning(u, num(p.get("type")));
            case "getUserInvite": return inviteList(u);
            case "getInviteReward": return inviteReward(u, num(p.get("level")));
            default: return null;
        }
    }

    private Map<String, Object> register(String dc, Map<String, String> p) {
        if (dc.isEmpty()) return no("缺少设备码");
        boolean isNew = !users.containsKey(dc);
        User u = user(dc);
        if (p.containsKey("channel_type")) u.channelType = p.get("channel_type");
        return ok(map("id", u.id, "device_code", dc, "user_name", "", "invite_code", u.inviteCode,
                "invite_user_id", u.inviteUserId, "gold_coin", u.goldCoin, "gold_bean", 0, "db_ticket", 0, "money", "0.00",
                "level", 1, "is_new", isNew ? 1 : 0, "status", 1, "sign_in_days", u.signInDays, "sign_in_time", u.signInTime,
                "add_time", (int) u.created.toEpochSecond(), "channel_type", u.channelType,
                "created_at", u.created.format(TIME), "updated_at", ZonedDateTime.now(clock).format(TIME)));
    }

    private Map<String, Object> deviceInfo(Map<String, String> p) {
        for (User u : users.values()) {
            if (String.valueOf(u.id).equals(p.get("uid"))) {
                u.device = new HashMap<>(p);
                return reply(1, "ok");
            }
        }
        return no("用户不存在");
    }

    private Map<String, Object> versionInfo(String version) {
        boolean update = latestVersion != null && !latestVersion.equals(version);
        return ok(map("id", 1, "app_id", 1, "version", update ? latestVersion : version, "isUpdate", update ? updateMode : 0,
                "type", update ? updateMode : 0, "download", update && packageOnline ? HOST + packagePath().substring(1) : ""));
    }

    /** The path of the package of the offered version, while it is on the server; null otherwise. */
    synchronized String packagePath() {
        return latestVersion == null || !packageOnline ? null : "/download/fuli-" + latestVersion + ".apk";
    }

    private Map<String, Object> adText(int location) {
        List<Map<String, Object>> ads = new ArrayList<>();
        String cdn = location == 2 ? "http://cdn.welfare.example/" : "http://cdn.example/";
        for (int i = 1; i <= adTypes.length; i++) {
            ads.add(map("id", location * 10 + i, "title", "活动" + i, "img", "ad" + location + i + ".png",
                    "img2", "ad" + location + i + "_big.png", "links", cdn + "ad" + location + i + ".html",
                    "cate_id", i, "ad_location", location, "ad_type", adTypes[i - 1], "status", 1));
        }
        return location == 1 || location == 2 ? ok(ads) : no("没有该广告位");
    }

    private Map<String, Object> awardList(User u, int menu) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] it : ITEMS) {
            if ((int) it[1] == menu) {
                list.add(map("id", it[0], "menu_id", it[1], "title", it[2], "img", it[3], "amount", it[5],
                        "gold_coin", u == null ? 0 : u.goldCoin, "gold_coin_num", it[4], "order", list.size() + 1));
            }
        }
        return list.isEmpty() ? no("暂无信息") : ok(list);
    }

    private static Map<String, Object> box(User u, int level) {
        return map("level", level, "amount", u.boxes[level]);
    }

    private Map<String, Object> openBox(User u, int level) {
        if (level < 0 || level > 2) return no("宝箱类型有误");
        if (u.boxes[level] <= 0) return no("宝箱不足");
        u.boxes[level]--;
        u.goldCoin += BOX_COIN[level];
        return ok(map("gold_coin", BOX_COIN[level]));
    }

    /** Always status 1; once today's digs are used up the reward is 0. */
    private Map<String, Object> dig(User u) {
        int coin = u.digs < DIGS_PER_DAY ? DIG_COIN : 0;
        if (coin > 0) u.digs++;
        u.goldCoin += coin;
        return ok(map("gold_coin", coin));
    }

    private Map<String, Object> signIn(User u) {
        LocalDate today = today();
        if (today.equals(u.signInDay)) return no("今日已签到");
        u.signInDays = today.minusDays(1).equals(u.signInDay) ? u.signInDays + 1 : 1;
        u.signInDay = today;
        u.signInTime = (int) ZonedDateTime.now(clock).toEpochSecond();
        int coin = 100 * Math.min(u.signInDays, 7);
        u.goldCoin += coin;
        return ok(map("gold_coin", coin, "sign_in_days", u.signInDays));
    }

    private Map<String, Object> invite(User u, String code) {
        if (u.inviteUserId != 0) return no("您已填写邀请码");
        User inviter = null;
        for (User other : users.values()) {
            if (other.inviteCode.equals(code)) inviter = other;
        }
        if (inviter == null) return no("邀请码不存在");
        if (inviter == u) return no("不能填写自己的邀请码");
        u.inviteUserId = inviter.id;
        inviter.invitees++;
        inviter.goldCoin += INVITE_COIN;
        return reply(1, "填写成功");
    }

    /** One row per user who entered u's invite code, with that friend's liveness today; and the tiers' goals. */
    private Map<String, Object> inviteList(User u) {
        List<User> friends = new ArrayList<>();
        for (User other : users.values()) {
            if (other.inviteUserId == u.id) friends.add(other);
        }
        friends.sort(Comparator.comparingInt(f -> f.id));
        List<Object> rows = new ArrayList<>();
        for (User f : friends) {
            rollDay(f);
            rows.add(map("id", f.id, "amount", f.adPlayLively + f.shareLively));
        }
        return ok(map("data", rows, "goals", INVITE_GOALS));
    }

    private Map<String, Object> inviteReward(User u, int level) {
        if (level < 0 || level > 2) return no("奖励类型有误");
        if (u.inviteClaimed[level]) return no("该奖励已领取");
        if (u.invitees < INVITE_GOALS[level]) return no("邀请好友不足" + INVITE_GOALS[level] + "人");
        u.inviteClaimed[level] = true;
        u.boxes[level]++;
        return reply(1, "领取成功，" + "铜银金".charAt(level) + "宝箱+1");
    }

    private Map<String, Object> cdk(User u, int cate) {
        if (cate != 1 && cate != 2) return no("请先选择游戏");
        if (today().equals(u.cdkDay)) return no("今日已兑换过CDK，请明日再来");
        if (u.adPlayLively < adNum) return no("活跃度不足：今日广告数 " + u.adPlayLively + "/" + adNum);
        String code = String.format("G%d-%04d-%04X", cate, ++cdkSeq, u.id);
        u.cdkDay = today();
        u.cdks.add(code);
        return ok(map("cdk", code, "cdk_url", HOST + "cdk/game" + cate + ".html"));
    }

    private Map<String, Object> replyProblem(User u, int grade, String symbol, int revive) {
        Session s;
        if (symbol.isEmpty()) {
            if (grade != 1) return no("闯关信息有误");
            if (u.restartNumDay > 0) {
                u.restartNumDay--;
            } else if (u.extraRestartNum > 0) {
                u.extraRestartNum--;
            } else {
                return no("今日闯关次数已用完");
            }
            s = new Session("S" + u.id + "-" + (++seq), u);
            sessions.put(s.symbol, s);
        } else {
            s = sessions.get(symbol);
            if (s == null || s.user != u || s.paid) return no("本轮闯关已结束");
            if (revive > 0) {
                if (!s.revivePending || revive != s.grade || grade != s.grade) return no("复活信息有误");
                s.revivePending = false;
            } else if (grade == s.grade + 1 && grade <= 5 && !s.revivePending) {
                s.grade = grade;
                s.revived = false;
            } else {
                return no("闯关信息有误");
            }
        }
        u.session = s;
        List<Question> fresh = new ArrayList<>(List.of(BANK));
        fresh.removeAll(s.used);
        if (fresh.size() < 3) fresh = new ArrayList<>(List.of(BANK));
        Collections.shuffle(fresh, random);
        s.questions = fresh.subList(0, 3);
        s.used.addAll(s.questions);
        List<Object> reward = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int[] b = GRADE_BOXES[i];
            reward.add(map("level_1", b[0], "level_2", b[1], "level_3", b[2]));
        }
        return ok(map("symbol", s.symbol, "proceed_num", u.restartNum, "allow_proceed", s.revived ? 0 : 1,
                "question", json(s.questions), "reward", reward));
    }

    /** A revive: one per grade, paid with a revive card; the same grade is then asked again. */
    private Map<String, Object> proceed(User u, Session s) {
        if (s == null || s.user != u || s.paid) return no("本轮闯关已结束");
        if (u.restartNum <= 0 || s.revived) return no("复活次数不足");
        u.restartNum--;
        s.revived = true;
        s.revivePending = true;
        return reply(1, "复活成功");
    }

    /** Credits the boxes for the grade the run reached, once per run. */
    private Map<String, Object> reward(User u, Session s, int grade) {
        if (s == null || s.user != u || grade != s.grade || s.revivePending) return no("闯关信息有误");
        if (s.paid) return no("奖励已领取");
        s.paid = true;
        int[] b = GRADE_BOXES[grade - 1];
        for (int i = 0; i < 3; i++) u.boxes[i] += b[i];
        return ok(map("level_1", b[0], "level_2", b[1], "level_3", b[2]));
    }

    private Map<String, Object> drill(User u) {
        List<Question> batch = new ArrayList<>();
        for (int i = 0; i < drillBatch; i++) batch.add(BANK[(u.drillNext + i) % BANK.length]);
        u.drillNext = (u.drillNext + drillBatch) % BANK.length;
        u.drill = batch;
        return ok(json(batch));
    }

    private Map<String, Object> tasks(User u) {
        String[][] text = {{"每日签到", "每天签到领金币"}, {"分享好友", "分享给好友3次"},
                {"邀请好友", "邀请1位好友填写邀请码"}, {"连续签到", "连续签到7天"}};
        boolean signing = today().equals(u.signInDay) || today().minusDays(1).equals(u.signInDay);
        int[][] progress = {{today().equals(u.signInDay) ? 1 : 0, 1}, {u.shareLively / SHARE_LIVELY, 3},
                {u.invitees, 1}, {signing ? u.signInDays : 0, 7}};
        int[] cate = {1, 2, 3, 1};
        List<Object> list = new ArrayList<>();
        boolean previousDone = true;
        for (int i = 0; i < 4; i++) {
            int demand = progress[i][1], done = Math.min(progress[i][0], demand);
            // Tasks from show 4 on stay locked (0) until those before are done; a done task is 3 when its
            // coins were already paid (sign-in pays at userSignIn, an invite pays the inviter), else 2.
            int status = i >= 3 && !previousDone ? 0 : done < demand ? 1 : cate[i] == 2 ? 2 : 3;
            previousDone &= status >= 2;
            list.add(map("name", text[i][0], "describe", text[i][1], "show", i + 1, "task_status", status,
                    "progress", done, "demand_num", demand, "cate", cate[i], "type", 0));
        }
        return ok(list);
    }

    /** Draws every round whose draw time has passed: up to WINNERS random players of each tier win its coins. */
    private void draw() {
        LocalDateTime now = LocalDateTime.now(clock);
        for (Map.Entry<LocalDate, Round> e : rounds.entrySet()) {
            Round r = e.getValue();
            if (r.drawn || now.isBefore(e.getKey().atTime(DRAW_HOUR, 0))) continue;
            r.drawn = true;
            for (int t = 0; t < 3; t++) {
                List<User> pool = new ArrayList<>(r.joined.get(t));
                Collections.shuffle(pool, random);
                for (User w : pool.subList(0, Math.min(WINNERS, pool.size()))) {
                    w.goldCoin += PRIZE_COIN[t];
                    r.won.add(w);
                    winners.get(t).add(0, map("user_id", String.valueOf(w.id), "times", String.valueOf(DRAW_HOUR),
                            "timer", e.getKey() + " " + DRAW_HOUR + ":00", "winning", 1));
                }
            }
        }
    }

    private Map<String, Object> initWinning(User u) {
        draw();
        Round r = rounds.get(today());
        List<Object> partake = new ArrayList<>();
        for (int t = 0; t < 3; t++) partake.add(map("type", t, "is_join", r != null && r.joined.get(t).contains(u) ? 1 : 0));
        return ok(map("time", "今日" + DRAW_HOUR + ":00开奖", "partake", partake));
    }

    private Map<String, Object> checkWinning(User u) {
        draw();
        Round r = rounds.get(today());
        int won = r != null && r.won.contains(u) ? 1 : 0;
        return map("status", 1, "message", won == 1 ? "恭喜您中奖了" : "未中奖", "data", map("is_winning", won));
    }

    private Map<String, Object> joinWinning(User u, int type) {
        if (type < 0 || type > 2) return no("没有该场次");
        draw();
        if (!LocalDateTime.now(clock).isBefore(today().atTime(DRAW_HOUR, 0))) return no("今日已开奖，请明日再来");
        Round r = rounds.computeIfAbsent(today(), d -> new Round());
        if (r.joined.get(type).contains(u)) return no("您已参与本场抽奖");
        if (u.adPlayLively + u.shareLively < JOIN_LIVELY[type]) return no("活跃度不足" + JOIN_LIVELY[type]);
        r.joined.get(type).add(u);
        return reply(1, "参与成功，今日" + DRAW_HOUR + ":00开奖");
    }

    private Map<String, Object> winningList(int type) {
        if (type < 0 || type > 2) return no("没有该场次");
        draw();
        return ok(winners.get(type));
    }

    private void rollDay(User u) {
        LocalDate today = today();
        if (today.equals(u.day)) return;
        u.day = today;
        u.restartNumDay = DAY_ATTEMPTS;
        u.restartNum = DAY_REVIVES;
        u.digs = 0;
        u.adPlayLively = 0;
        u.shareLively = 0;
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private static Question q(String text, int correct, String... answers) {
        return new Question(text, answers, correct);
    }

    private static List<Object> json(List<Question> questions) {
        List<Object> list = new ArrayList<>();
        for (Question q : questions) {
            List<Object> answers = new ArrayList<>();
            for (int i = 0; i < q.answers().length; i++) answers.add(map("answer", q.answers()[i], "correct", i == q.correct() ? 1 : 0));
            list.add(map("question", q.text(), "answer_list", answers));
        }
        return list;
    }

    private static List<String> correct(List<Question> questions) {
        List<String> list = new ArrayList<>();
        for (Question q : questions) list.add(q.answers()[q.correct()]);
        return list;
    }

    static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return map("status", 1, "message", "ok", "data", data);
    }

    static Map<String, Object> no(String message) {
        return reply(0, message);
    }

    static Map<String, Object> reply(int status, String message) {
        return map("status", status, "message", message);
    }
}
