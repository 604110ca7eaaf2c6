/*
 * Stand-in for the app's backend: the /dj-tools-api/... paths of app.network.ApiService, whose
 * real server cannot be reached from here. A small HTTP server on the loopback interface (JDK
 * com.sun.net.httpserver) that answers each path in the JSON the beans read, {"code":200,
 * "msg":"success","data":...}: weather computed from the city id and the date, city search over
 * cities.csv, festivals (festivals.csv) and today in history (history.csv), the lunar date of a
 * day (ICU's ChineseCalendar, from android-all), a sign's fortune computed from the sign and the
 * date, and the common config, help questions and start config of settings.properties. Posted
 * bodies (report, install, device info, activate, white list, after-sales form, and the crash
 * and session uploads of crash.report.config.CrashConfig, gzipped or not) are stored and answered
 * with their id.
 *
 * Run: java -cp <classes>:<gson jar>:<android-all jar> backend.BackendServer 8787 [data folder]
 * (the port of res/values/network.xml; the data folder defaults to stubs/backend).
 */
package backend;

import android.icu.util.Calendar;
import android.icu.util.ChineseCalendar;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.TreeMap;
import java.util.zip.GZIPInputStream;

public final class BackendServer {
    private static final String API = "/dj-tools-api";
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] STEMS = "甲乙丙丁戊己庚辛壬癸".split("");
    private static final String[] BRANCHES = "子丑寅卯辰巳午未申酉戌亥".split("");
    private static final String[] ANIMALS = "鼠牛虎兔龙蛇马羊猴鸡狗猪".split("");
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = "一二三四五六七八九十".split("");
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] WINDS = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "青色", "蓝色", "紫色", "白色", "金色"};

    private static final List<String> POSTS = java.util.Arrays.asList(API + "/app/v2/addWhiteList",
            API + "/app/v2/install", API + "/app/v2/deviceInfoExtend", API + "/app/report", API + "/app/set/up",
            API + "/vip/afterSalesForm", "/apm/collect/crash", "/monitor/collect/c/session");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Path dataDir;
    private final Clock clock;
    private final List<String[]> posts = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, Path dataDir, Clock clock) throws IOException {
        this.dataDir = dataDir;
        this.clock = clock;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on the port (0: any free one) with the data of stubs/backend and the system clock. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "backend"), Clock.systemDefaultZone());
    }

    public static BackendServer start(int port, Path dataDir, Clock clock) throws IOException {
        return new BackendServer(port, dataDir, clock);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        BackendServer s = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/backend"), Clock.systemDefaultZone());
        System.out.println("backend stand-in at " + s.url());
    }

    /** The base URL of this server, e.g. http://127.0.0.1:8787/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The bodies posted to path (e.g. "/dj-tools-api/app/report"), oldest first. */
    public List<String> received(String path) {
        List<String> bodies = new ArrayList<>();
        synchronized (posts) {
            for (String[] p : posts) if (p[0].equals(path)) bodies.add(p[1]);
        }
        return bodies;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        int status = HttpURLConnection.HTTP_OK;
        Object data;
        try {
            if ("POST".equals(ex.getRequestMethod())) {
                data = POSTS.contains(path) ? store(path, ex) : null;
            } else {
                data = answer(path.startsWith(API) ? path.substring(API.length()) : path, q);
            }
        } catch (IllegalArgumentException e) {
            status = HttpURLConnection.HTTP_BAD_REQUEST;
            data = e.getMessage();
        }
        if (data == null) status = HttpURLConnection.HTTP_NOT_FOUND;
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", status);
        res.put("msg", status == HttpURLConnection.HTTP_OK ? "success" : status == HttpURLConnection.HTTP_NOT_FOUND ? "not found: " + path : data);
        res.put("data", status == HttpURLConnection.HTTP_OK ? data : null);
        byte[] out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object answer(String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "/app/v2/config": return startConfig();
            case "/vip/commonConfig": return commonConfig();
            case "/vip/issuesList": return helpQuestions();
            case "/calendar/json/pc_wnl": return calendar(date(q.get("date")));
            case "/app/festival/list": return festivals();
            case "/tianqiApi/free/v2032": return weather(city(q.get("cityId")));
            case "/tianqiApi/cityList": return cityList(q.getOrDefault("keyword", ""));
            case "/tianqiApi/lifePro": return lifePro(city(q.get("cityId")));
            case "/app/today/History": return todayInHistory();
            case "/app/constellation": return fortune(q.getOrDefault("name", ""), date(q.get("date")));
            case "/app/unusual/action/ip": return map("status", 0);
            default: return null;
        }
    }

    private Object store(String path, HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        String id;
        synchronized (posts) {
            posts.add(new String[]{path, buf.toString(StandardCharsets.UTF_8)});
            id = String.valueOf(posts.size());
        }
        return map("id", id);
    }

    // ---- data files

    private List<String[]> rows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(dataDir.resolve(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) rows.add(line.split(",", -1));
        }
        return rows;
    }

    private Properties settings() throws IOException {
        Properties p = new Properties();
        try (Reader r = Files.newBufferedReader(dataDir.resolve("settings.properties"), StandardCharsets.UTF_8)) {
            p.load(r);
        }
        return p;
    }

    /** A row of cities.csv: id, name, province, latitude, longitude; null for an unknown id. */
    private String[] city(String cityId) throws IOException {
        if (cityId == null || cityId.isEmpty()) throw new IllegalArgumentException("cityId is required");
        for (String[] c : rows("cities.csv")) if (c[0].equals(cityId)) return c;
        return null;
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    private LocalDate date(String s) {
        try {
            return s == null || s.isEmpty() ? today() : LocalDate.parse(s);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException("date is not yyyy-MM-dd: " + s);
        }
    }

    // ---- settings

    private Object startConfig() throws IOException {
        Properties p = settings();
        return map("isShowAd", Integer.parseInt(p.getProperty("start.isShowAd", "0")),
                "exitIntercept", Integer.parseInt(p.getProperty("start.exitIntercept", "0")),
                "agreementUrl", p.getProperty("start.agreementUrl", ""),
                "privacyUrl", p.getProperty("start.privacyUrl", ""));
    }

    private Object commonConfig() throws IOException {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Object, Object> e : new TreeMap<>(settings()).entrySet()) {
            String key = (String) e.getKey();
            if (key.startsWith("config.")) list.add(map("configKey", key.substring(7), "configValue", e.getValue()));
        }
        return list;
    }

    private Object helpQuestions() throws IOException {
        Properties p = settings();
        List<Object> list = new ArrayList<>();
        for (int i = 1; p.getProperty("question." + i + ".title") != null; i++) {
            list.add(map("id", i, "title", p.getProperty("question." + i + ".title"),
                    "content", p.getProperty("question." + i + ".content", "")));
        }
        return list;
    }

    // ---- calendar

    private static ChineseCalendar lunar(LocalDate d) {
        return new ChineseCalendar(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    static String lunarDayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return new String[]{"初", "十", "廿"}[(day - 1) / 10] + DIGITS[(day - 1) % 10];
    }

    private Object calendar(LocalDate d) {
        ChineseCalendar c = lunar(d);
        int cycle = c.get(Calendar.EXTENDED_YEAR) - 1;
        boolean leap = c.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return map("date", d.toString(), "week", WEEK[d.getDayOfWeek().getValue() - 1],
                "lunarYear", STEMS[cycle % 10] + BRANCHES[cycle % 12] + "年", "animal", ANIMALS[cycle % 12],
                "lunarMonth", (leap ? "闰" : "") + MONTHS[c.get(Calendar.MONTH)] + "月",
                "lunarDay", lunarDayName(c.get(Calendar.DAY_OF_MONTH)), "leapMonth", leap);
    }

    /** The date in the Gregorian year of a row of festivals.csv: solar, lunar, eve, term or weekday. */
    private static LocalDate festivalDate(String[] f, int year) {
        String[] a = f[2].split("-");
        switch (f[1]) {
            case "solar":
                return LocalDate.of(year, Integer.parseInt(a[0]), Integer.parseInt(a[1]));
            case "lunar":
            case "eve": {
                ChineseCalendar c = lunar(LocalDate.of(year, 6, 1));
                c.set(Calendar.MONTH, Integer.parseInt(a[0]) - 1);
                c.set(ChineseCalendar.IS_LEAP_MONTH, 0);
                c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(a[1]));
                if (f[1].equals("eve")) c.add(Calendar.DAY_OF_MONTH, -1);
                return c.getTime().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            }
            case "term": {
                // The day of a solar term in this century: [Y*0.2422 + C] - [Y/4], Y the year in it.
                int y = year % 100;
                int day = (int) Math.floor(y * 0.2422 + Double.parseDouble(a[1])) - y / 4;
                return LocalDate.of(year, Integer.parseInt(a[0]), day);
            }
            case "weekday":
                return LocalDate.of(year, Integer.parseInt(a[0]), 1).with(TemporalAdjusters.dayOfWeekInMonth(
                        Integer.parseInt(a[1]), DayOfWeek.of(Integer.parseInt(a[2]))));
            default:
                throw new IllegalStateException("festivals.csv: unknown kind " + f[1]);
        }
    }

    /** Each festival on its next day from today on, the nearest first. */
    private Object festivals() throws IOException {
        LocalDate today = today();
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : rows("festivals.csv")) {
            // A lunar festival of one year may fall in the next Gregorian year (the twelfth month).
            LocalDate d = null;
            for (int y = today.getYear() + 1; y >= today.getYear() - 1; y--) {
                LocalDate c = festivalDate(f, y);
                if (!c.isBefore(today)) d = c;
            }
            list.add(map("name", f[0], "date", d.toString(), "days", (int) ChronoUnit.DAYS.between(today, d)));
        }
        list.sort((x, y) -> (Integer) x.get("days") - (Integer) y.get("days"));
        return map("festivalVOList", list);
    }

    private Object todayInHistory() throws IOException {
        String md = String.format("%02d-%02d", today().getMonthValue(), today().getDayOfMonth());
        List<Object> list = new ArrayList<>();
        for (String[] h : rows("history.csv")) if (h[0].equals(md)) list.add(map("year", h[1], "title", h[2]));
        return map("result", list);
    }

    private Object fortune(String sign, LocalDate d) {
        int index = java.util.Arrays.asList(SIGNS).indexOf(sign);
        if (index < 0) throw new IllegalArgumentException("unknown sign: " + sign);
        Random r = new Random(index * 1_000_003L + d.toEpochDay());
        int love = 40 + r.nextInt(61), work = 40 + r.nextInt(61), money = 40 + r.nextInt(61), health = 40 + r.nextInt(61);
        int all = (love + work + money + health) / 4;
        String summary = all >= 85 ? "今日运势极佳，诸事顺遂，宜把握机会。" : all >= 70 ? "今日运势不错，稳中有进。"
                : all >= 55 ? "今日运势平平，按部就班即可。" : "今日运势欠佳，凡事多加小心。";
        return map("name", sign, "date", d.toString(), "all", all, "love", love, "work", work, "money", money,
                "health", health, "luckyColor", COLORS[r.nextInt(COLORS.length)], "luckyNumber", 1 + r.nextInt(9),
                "summary", summary);
    }

    // ---- cities and weather

    private Object cityList(String keyword) throws IOException {
        List<Object> list = new ArrayList<>();
        if (!keyword.isBlank()) {
            for (String[] c : rows("cities.csv")) {
                if (c[1].contains(keyword) || c[2].contains(keyword)) list.add(map("cityId", c[0], "name", c[1], "province", c[2]));
            }
        }
        return map("cityList", list);
    }

    /** The weather of one city on one day: a seasonal curve for its latitude, varied per city and day. */
    private static final class Day {
        final int high, low, aqi, humidity, wind, windScale, pressure;
        final String wea, img;
        final LocalDate date;

        Day(String[] city, LocalDate date) {
            this.date = date;
            double lat = Double.parseDouble(city[3]);
            Random r = new Random(city[0].hashCode() * 1_000_003L + date.toEpochDay());
            double season = Math.cos(2 * Math.PI * (date.getDayOfYear() - 20) / 365.25);
            double mean = 23 - 0.7 * (lat - 22) - (7 + 0.6 * (lat - 22)) * season + r.nextGaussian() * 2;
            high = (int) Math.round(mean + 4 + r.nextDouble() * 2);
            low = (int) Math.round(mean - 4 - r.nextDouble() * 2);
            int k = r.nextInt(100);
            int kind = k < 35 ? 0 : k < 65 ? 1 : k < 80 ? 2 : k < 90 ? 3 : k < 95 ? 4 : 5;
            if (kind >= 3 && high <= 2) kind = 6;
            wea = new String[]{"晴", "多云", "阴", "小雨", "中雨", "雷阵雨", "小雪"}[kind];
            img = new String[]{"qing", "yun", "yin", "yu", "yu", "lei", "xue"}[kind];
            humidity = kind >= 3 ? 80 + r.nextInt(16) : 30 + r.nextInt(41);
            aqi = 20 + r.nextInt(70) + (season > 0.5 && lat > 30 ? r.nextInt(180) : 0);
            wind = r.nextInt(WINDS.length);
            windScale = 1 + r.nextInt(kind == 5 ? 6 : 4);
            // higher in winter, lower on rainy days
            pressure = (int) Math.round(1013 + 8 * season - (kind >= 3 ? 6 : 0) + r.nextInt(7) - 3);
        }

        /** Lowest near 5:00 and highest near 14:00. */
        int temperature(int hour) {
            double f = hour >= 5 && hour <= 14 ? (1 - Math.cos(Math.PI * (hour - 5) / 9)) / 2
                    : (1 + Math.cos(Math.PI * ((hour - 14 + 24) % 24) / 15)) / 2;
            return (int) Math.round(low + (high - low) * f);
        }
    }

    private static String time(double hours) {
        int m = (int) Math.round(((hours % 24) + 24) % 24 * 60);
        return String.format("%02d:%02d", m / 60 % 24, m % 60);
    }

    private static String airLevel(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染" : aqi <= 300 ? "重度污染" : "严重污染";
    }

    private Object weather(String[] city) {
        if (city == null) return null;
        LocalDateTime now = LocalDateTime.now(clock);
        double lat = Math.toRadians(Double.parseDouble(city[3])), lon = Double.parseDouble(city[4]);
        List<Object> month = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            Day d = new Day(city, now.toLocalDate().plusDays(i));
            double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + d.date.getDayOfYear()) / 365);
            double halfDay = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -Math.tan(lat) * Math.tan(decl))))) / 15;
            double noon = 12 + (120 - lon) / 15;
            // The moon rises about 50 minutes later each day of the lunar month, at sunrise on day 1.
            double moonrise = noon - halfDay + (lunar(d.date).get(Calendar.DAY_OF_MONTH) - 1) * 0.81;
            month.add(map("date", d.date.toString(), "weaDay", d.wea, "tem1", "" + d.high, "tem2", "" + d.low,
                    "air", "" + d.aqi, "sunrise", time(noon - halfDay), "sunset", time(noon + halfDay),
                    "moonrise", time(moonrise), "moonset", time(moonrise + 12.4)));
        }
        Day today = new Day(city, now.toLocalDate());
        List<Object> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            LocalDateTime t = now.plusHours(i);
            Day d = i == 0 ? today : new Day(city, t.toLocalDate());
            hours.add(map("hours", String.format("%02d:00", t.getHour()), "wea", d.wea, "weaImg", d.img,
                    "tem", "" + d.temperature(t.getHour())));
        }
        int aqi = today.aqi;
        Map<String, Object> air = map("air", "" + aqi, "airLevel", airLevel(aqi), "pm25", "" + aqi * 7 / 10,
                "pm10", "" + aqi * 11 / 10, "so2", "" + (3 + aqi / 20), "co", String.format("%.1f", 0.3 + aqi / 200.0),
                "no2", "" + (10 + aqi / 5), "o3", "" + (40 + aqi / 4));
        List<Object> alarms = new ArrayList<>();
        if (today.high >= 35) alarms.add(alarm(city, "高温", today.high >= 37 ? "橙色" : "黄色"));
        if (today.low <= -12) alarms.add(alarm(city, "寒潮", today.low <= -20 ? "橙色" : "蓝色"));
        if (today.wea.equals("雷阵雨")) alarms.add(alarm(city, "雷电", today.windScale >= 5 ? "橙色" : "黄色"));
        if (today.wea.equals("中雨")) alarms.add(alarm(city, "暴雨", "蓝色"));
        if (aqi > 200) alarms.add(alarm(city, "霾", aqi > 300 ? "橙色" : "黄色"));
        Map<String, Object> day = map("date", now.toLocalDate().toString(), "wea", today.wea, "weaImg", today.img,
                "tem", "" + today.temperature(now.getHour()), "humidity", today.humidity + "%",
                "win", WINDS[today.wind], "winSpeed", today.windScale + "级", "pressure", today.pressure + "hPa",
                "hours", hours, "aqi", air, "alarm", alarms);
        return map("cityId", city[0], "city", city[1], "day", day, "month", month);
    }

    private static Map<String, Object> alarm(String[] city, String type, String level) {
        return map("alarmType", type, "alarmLevel", level, "alarmTitle", city[1] + "气象台发布" + type + level + "预警");
    }

    private Object lifePro(String[] city) {
        if (city == null) return null;
        Day d = new Day(city, today());
        boolean wet = d.wea.contains("雨") || d.wea.contains("雪");
        List<Object> list = new ArrayList<>();
        list.add(map("name", "穿衣", "level", d.high >= 28 ? "炎热" : d.high >= 18 ? "舒适" : d.high >= 8 ? "较冷" : "寒冷",
                "desc", "最高" + d.high + "°C，最低" + d.low + "°C"));
        list.add(map("name", "洗车", "level", wet ? "不宜" : "适宜", "desc", "今日" + d.wea));
        list.add(map("name", "紫外线", "level", d.wea.equals("晴") ? "强" : "弱", "desc", "今日" + d.wea));
        list.add(map("name", "感冒", "level", d.high - d.low >= 10 ? "易发" : "少发", "desc", "昼夜温差" + (d.high - d.low) + "°C"));
        return map("cityId", city[0], "list", list);
    }

    // ---- helpers

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
