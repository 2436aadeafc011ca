/*
 * Stand-in for the app's API server (https://api.service.example/ in ApiClient.kt), which can't
 * be had here. A plain JDK HttpServer on 127.0.0.1 that serves the ApiService endpoints the app's
 * screens and jobs call, computing each answer from the in-memory StandInData and the request.
 * Answers are the bare model JSON (no envelope); failures are HTTP 4xx with {"code","desc"},
 * which ExceptionTransform reads. Purchases are confirmed only for a Google Play purchase that a test put
 * on the billing stand-in's account: other orders stay unpaid, nothing is subscribed, and the other payment
 * verification calls are refused.
 */
package apistandin;

import static apistandin.Json.a;
import static apistandin.Json.o;

import apistandin.StandInData.Book;
import apistandin.StandInData.Chapter;
import apistandin.StandInData.Comment;
import apistandin.StandInData.Feedback;
import apistandin.StandInData.Genre;
import apistandin.StandInData.Gift;
import apistandin.StandInData.Grant;
import apistandin.StandInData.Message;
import apistandin.StandInData.Order;
import apistandin.StandInData.Product;
import apistandin.StandInData.Rank;
import apistandin.StandInData.ReadLog;
import apistandin.StandInData.ShelfEntry;
import apistandin.StandInData.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Each request goes through serve: parse builds a Req, the exact path table and then the regex
 * table pick a Handler, and the handler runs while holding the lock on data. Its result is written
 * back as JSON, or as PNG bytes for covers. Every handler reads and changes the one shared
 * StandInData, so that lock is what serializes all changes, even though four pool threads accept
 * requests.
 */
public final class ApiStandIn {

    /**
     * The result must be something Json.write can render (maps, lists, strings, numbers, booleans,
     * null), or a byte[] that serve sends as a PNG. Throwing ApiError or IllegalArgumentException
     * turns the call into an error answer instead.
     */
    interface Handler {
        Object handle(Req r);
    }

    /** Becomes an HTTP error with {"code","desc"}, the shape ErrorModel reads. */
    static final class ApiError extends RuntimeException {
        /**
         * http is the status line and code is the body's own code, and the two may differ: an
         * expired login answers 401 with code 5003, and a second check-in answers 400 with code
         * 4001.
         */
        final int http, code;

        ApiError(int http, int code, String desc) {
            super(desc);
            this.http = http;
            this.code = code;
        }
    }

    /** One request: query, form and multipart fields in params, a JSON body in body. */
    static final class Req {
        /**
         * path has its leading slashes stripped and is URL-decoded, so it compares directly with
         * route keys such as v1/user.info.
         */
        final String method, path;
        /**
         * Values are kept in arrival order: query parameters first, then form or multipart fields
         * from the body. A repeated key collects every value, and s() reads only the first.
         */
        final Map<String, List<String>> params = new LinkedHashMap<>();
        /**
         * Set only when a body that is neither form nor multipart starts with {, [ or a quote;
         * otherwise it stays null, and lookups fall back to params alone.
         */
        Object body;
        String auth;
        Matcher match;
        /**
         * Counts the multipart parts that carry a filename; their contents are dropped, so
         * handlers can only check that a file came (avatar upload, feedback).
         */
        int files;

        Req(String method, String path) { this.method = method; this.path = path; }

        /**
         * params win over the JSON body. A JSON number is a Double, so whole values are rendered
         * as longs: 5.0 gives "5", while 2.5 stays "2.5". A missing key, or a null in the body,
         * gives def.
         */
        String s(String k, String def) {
            List<String> v = params.get(k);
            if (v != null && !v.isEmpty()) return v.get(0);
            if (body instanceof Map && ((Map<?, ?>) body).get(k) != null) {
                Object b = ((Map<?, ?>) body).get(k);
                if (b instanceof Double && (Double) b == Math.rint((Double) b)) return String.valueOf(((Double) b).longValue());
                return String.valueOf(b);
            }
            return def;
        }

        /**
         * The "" default lets handlers call isEmpty or trim without a null check.
         */
        String s(String k) { return s(k, ""); }

        /**
         * Parses as a double and truncates toward zero, so "3.9" gives 3 and "-1" gives -1. Absent
         * or empty text gives def, and text that is not a number becomes a 400 ApiError rather
         * than a 500. Java's narrowing clamps values beyond int range to Integer.MAX_VALUE or
         * MIN_VALUE.
         */
        int i(String k, int def) {
            String v = s(k, null);
            if (v == null || v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, 400, "bad number for " + k + ": " + v);
            }
        }

        /** Ids from repeated k / k[] fields, a comma list, or a JSON array under k. */
        List<Integer> ints(String k) {
            // Collects the raw strings from params first. Example: book_id=1,2&book_id[]=3 gives
            // [1, 2, 3].
            List<Integer> out = new ArrayList<>();
            List<String> raw = new ArrayList<>();
            raw.addAll(params.getOrDefault(k, List.of()));
            raw.addAll(params.getOrDefault(k + "[]", List.of()));
            // The body is read only when no form field was sent. A JSON array {"ids":[4,5]}
            // arrives as the Doubles 4.0 and 5.0, which the parse below turns back into 4 and 5.
            if (raw.isEmpty() && body instanceof Map && ((Map<?, ?>) body).get(k) != null) {
                Object b = ((Map<?, ?>) body).get(k);
                if (b instanceof Collection) for (Object o : (Collection<?>) b) raw.add(String.valueOf(o));
                else raw.add(String.valueOf(b));
            }
            // Blank pieces are skipped, so "1,,2" gives [1, 2]. A piece that is not a number
            // throws NumberFormatException, an IllegalArgumentException, which serve answers with
            // 400.
            for (String r : raw)
                for (String p : r.split(","))
                    if (!p.isBlank()) out.add((int) Double.parseDouble(p.trim()));
            return out;
        }

        /**
         * Reads only a JSON array in the body; form fields are ignored, and a missing or non-array
         * value gives an empty list.
         */
        List<String> strs(String k) {
            List<String> out = new ArrayList<>();
            if (body instanceof Map && ((Map<?, ?>) body).get(k) instanceof Collection)
                for (Object o : (Collection<?>) ((Map<?, ?>) body).get(k)) out.add(String.valueOf(o));
            return out;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    /**
     * Package-visible, so tests in this package can seed or inspect the same data the handlers
     * use; anything touching it should hold the lock on it, as serve and lastEmailCode do.
     */
    final StandInData data;
    /**
     * Exact paths without leading slashes; a path registered twice keeps only the later handler.
     */
    private final Map<String, Handler> routes = new HashMap<>();
    /**
     * Regex routes, tried in registration order (hence LinkedHashMap), and only when no exact path
     * matched.
     */
    private final Map<Pattern, Handler> patterns = new LinkedHashMap<>();
    /**
     * Source of the random parts of session tokens and of the five-digit email codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * The system default zone decides where a day begins, and so governs check-ins, daily reading
     * time, the free week and comment dates.
     */
    private final ZoneId zone = ZoneId.systemDefault();

    /**
     * The data and route tables are complete before the server starts, so no request can arrive at
     * an empty table. Binding to the loopback address keeps the server reachable only from this
     * machine.
     */
    private ApiStandIn(int port) throws IOException {
        data = new StandInData(now());
        register();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        // Four threads accept requests, but handlers still run one at a time because each runs
        // inside synchronized (data).
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static ApiStandIn start(int port) throws IOException { return new ApiStandIn(port); }

    /**
     * The port actually bound, which differs from the one asked for when start was given 0.
     */
    public int port() { return server.getAddress().getPort(); }

    /**
     * Cover URLs, share links and report pages are built from this, so the answers point back at
     * this same server.
     */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /**
     * stop(0) does not wait for open exchanges, and shutdownNow interrupts any request still in a
     * pool thread.
     */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The email code last sent to this address (the stand-in has no mail), or null. */
    public String lastEmailCode(String email) {
        // Lowercases because send_email stores its codes under the lowercased address.
        synchronized (data) { return data.emailCodes.get(email.toLowerCase(Locale.ROOT)); }
    }

    public static void main(String[] args) throws Exception {
        // The first argument, when given, is the port; otherwise 8089.
        ApiStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("API stand-in listening on " + s.baseUrl());
        // Joining the current thread never returns, which keeps the process alive while the pool
        // threads serve.
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- plumbing

    private void serve(HttpExchange ex) throws IOException {
        // Stays 200 unless one of the catch blocks below replaces it.
        int status = 200;
        Object out;
        try {
            Req r = parse(ex);
            // An exact route always wins over a pattern.
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<Pattern, Handler> e : patterns.entrySet()) {
                    Matcher m = e.getKey().matcher(r.path);
                    // matches() must cover the whole path, and the first pattern that does is
                    // used; its Matcher is kept on the request for the handler's groups.
                    if (m.matches()) { r.match = m; h = e.getValue(); break; }
                }
            }
            // An unknown path answers 404 with body code 404.
            if (h == null) throw new ApiError(404, 404, "no such endpoint: " + r.path);
            // Same monitor as lastEmailCode, so a test reading a code never sees a half-applied
            // change.
            synchronized (data) { out = h.handle(r); }
        } catch (ApiError e) {
            status = e.http;
            out = o("code", e.code, "desc", e.getMessage());
        } catch (IllegalArgumentException e) {
            status = 400;
            out = o("code", 400, "desc", String.valueOf(e.getMessage()));
        } catch (RuntimeException e) {
            status = 500;
            out = o("code", 500, "desc", String.valueOf(e));
        }
        byte[] bytes;
        // Only the cover route returns a byte[].
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            ex.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            bytes = Json.write(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // The length is the exact byte count, so the client reads a fixed-length body.
        ex.sendResponseHeaders(status, bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        // Example: the raw path /v1/user.info becomes v1/user.info; decoding happens after the
        // slashes are stripped.
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "");
        Req r = new Req(ex.getRequestMethod(), URLDecoder.decode(path, StandardCharsets.UTF_8));
        r.auth = ex.getRequestHeaders().getFirst("Authorization");
        // The query is added before the body, so a key sent both ways yields the query's value
        // from s().
        form(r, ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        // String.valueOf turns a missing header into "null", which matches no branch test and
        // falls through to the JSON-or-form guess below.
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        // With no body, only query parameters are available.
        if (raw.length == 0) return r;
        if (type.contains("application/x-www-form-urlencoded")) {
            form(r, new String(raw, StandardCharsets.UTF_8));
        } else if (type.contains("multipart/form-data")) {
            multipart(r, raw, ex.getRequestHeaders().getFirst("Content-Type"));
        } else {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            // JSON is recognized by its first character alone; other text, such as a=1&b=2 sent
            // without a form content type, is still read as a form.
            if (text.startsWith("{") || text.startsWith("[") || text.startsWith("\"")) r.body = Json.parse(text);
            else form(r, text);
        }
        return r;
    }

    /**
     * Splits on &, skips empty pairs, and gives a key without = the value "". URLDecoder also
     * turns + into a space. Example: a=1&a=2&b gives a:[1,2], b:[""].
     */
    private static void form(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void multipart(Req r, byte[] raw, String contentType) {
        // Takes the boundary from the header, quoted or not; without one, the
        // IllegalArgumentException below becomes a 400.
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (!bm.find()) throw new IllegalArgumentException("multipart without boundary");
        // ISO-8859-1 maps every byte to exactly one char, so binary file parts survive the string
        // split unchanged, and Pattern.quote keeps regex characters in the boundary literal.
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            // The preamble and the closing "--" piece have no header/body break and are skipped.
            if (split < 0) continue;
            String head = part.substring(0, split);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!nm.find()) continue;
            // File parts are counted, not stored.
            if (head.contains("filename=")) { r.files++; continue; }
            // Removes the CRLF that precedes the next boundary; the value itself is kept as sent.
            String value = part.substring(split + 4).replaceAll("\r\n$", "");
            // Reinterprets the ISO-8859-1 text's bytes as UTF-8, which restores non-ASCII field
            // values such as accented nicknames.
            value = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(nm.group(1), x -> new ArrayList<>()).add(value);
        }
    }

    private void on(String paths, Handler h) {
        // "a|b" registers one handler under each path. Leading slashes are stripped to match
        // parse's paths, and a later call for the same path replaces the earlier handler.
        for (String p : paths.split("\\|")) routes.put(p.replaceAll("^/+", ""), h);
    }

    /**
     * Patterns are tried in the order they are registered here.
     */
    private void onPattern(String regex, Handler h) { patterns.put(Pattern.compile(regex), h); }

    /**
     * Seconds since the epoch; every stored time (tokens aside) uses this unit.
     */
    long now() { return System.currentTimeMillis() / 1000; }

    private LocalDate today() { return LocalDate.now(zone); }

    /**
     * Always HTTP 400; only the body code varies with the caller.
     */
    private static ApiError bad(int code, String desc) { return new ApiError(400, code, desc); }

    /**
     * No header means anonymous, and endpoints that allow it get null. The "Bearer " prefix is
     * optional. An unknown token also gives null rather than an error, but a token ended by a
     * later email sign-in answers 401 even on endpoints that allow anonymous use.
     */
    private User user(Req r) {
        if (r.auth == null) return null;
        String token = r.auth.replaceFirst("^Bearer\\s+", "").trim();
        // 5003: the first of the codes (5003..5999) that the app takes for a login that no longer holds
        if (data.expiredTokens.contains(token)) throw new ApiError(401, 5003, "Your login has expired, please log in again");
        return data.tokens.get(token);
    }

    /**
     * For endpoints that require a login: a missing or unknown token answers 401 with code 401.
     */
    private User need(Req r) {
        User u = user(r);
        if (u == null) throw new ApiError(401, 401, "Please log in");
        return u;
    }

    /**
     * An unknown id answers 404, so handlers call this first to validate book_id before changing
     * anything.
     */
    private Book book(int id) {
        Book b = data.books.get(id);
        if (b == null) throw new ApiError(404, 404, "Book " + id + " not found");
        return b;
    }

    /**
     * Both desc and message carry the text, since the app's answer types read one or the other;
     * reward_value starts at 0 and receiveTask overwrites it.
     */
    private static Map<String, Object> ok(String desc) {
        return o("code", 0, "desc", desc, "message", desc, "reward_value", 0, "status", 0);
    }

    private Map<String, Object> event(Req r) {
        // Counts calls per path; posRefresh shares this map under the key "posRefresh", which
        // cannot collide with a route path since those all start with v1/.
        data.events.merge(r.path, 1, Integer::sum);
        return ok("ok");
    }

    /**
     * Clamps the offset into [0, size], and a limit of 0 or less means the rest of the list.
     * Example with 10 items: offset 8, limit 5 gives items 8..9; offset 12 gives none; offset -3
     * starts at 0. It returns a new list, so callers may reorder it.
     */
    private static <T> List<T> slice(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    /** PaginationModel: data, total, next_offset, next_id, all_total. */
    private static Map<String, Object> pagination(List<?> items, int offset, int total) {
        // next_offset is where the following page starts: offset 20 with 5 items gives 25, sent
        // also as the text "25" in next_id. total and all_total are the full count, not the page
        // size.
        int next = offset + items.size();
        return o("data", items, "total", total, "next_offset", next, "next_id", String.valueOf(next), "all_total", total);
    }

    private List<Book> books(int section) {
        // A section of 0 or less means every section.
        return data.books.values().stream().filter(b -> section <= 0 || b.section == section).collect(Collectors.toList());
    }

    private static List<Book> sorted(Collection<Book> in, Comparator<Book> c) {
        // The stream sort is stable, so books that tie keep data.books' iteration order.
        return in.stream().sorted(c).collect(Collectors.toList());
    }

    /**
     * All three comparators put the largest first: highest score, most reads, newest creation
     * time.
     */
    private static final Comparator<Book> BY_SCORE = Comparator.comparingDouble((Book b) -> b.score).reversed();
    private static final Comparator<Book> BY_READS = Comparator.comparingInt((Book b) -> b.readNum).reversed();
    private static final Comparator<Book> BY_NEW = Comparator.comparingLong((Book b) -> b.created).reversed();

    private static Comparator<Book> order(int order) {
        // 2 sorts by score and 3 by newest; every other value, including the default 1, 0 and
        // unknown codes, sorts by reads.
        return order == 2 ? BY_SCORE : order == 3 ? BY_NEW : BY_READS;
    }

    // ---------------------------------------------------------------- JSON shapes

    private Map<String, Object> cover(Book b) {
        // The same URL serves as both orientations; the cover route draws it on demand.
        String url = baseUrl() + "cover/" + b.id + ".png";
        return o("vert", url, "horz", url);
    }

    /**
     * One book in the union of the book shapes (BookModel, SearchBookModel, RankBookModel,
     * LimitedFreeBookModel, ShelfRecentCollectModel, RecommendBookModel, CommentBookModel).
     */
    private Map<String, Object> bookJ(Book b) {
        // Requires at least one chapter, as does the teaser line below, which reads chapter 0's
        // first line; a chapterless book would make every book answer fail with 500.
        Chapter last = b.last();
        Map<String, Object> m = o("book_id", b.id, "section_id", b.section, "user_id", b.authorId,
                "book_name", b.name, "author_name", b.author, "book_label", b.genre.name, "book_intro", b.intro,
                "book_short_intro", b.intro, "book_tags", b.tags, "book_update", b.updated,
                "book_chapters", b.chapters.size(), "last_chapter_id", last.id, "last_chapter_title", last.title,
                "book_words", b.words(), "book_status", b.status, "class_name", b.genre.name,
                "subclass_name", b.genre.name, "whole_subscribe", false, "vote_number", b.votes,
                "read_num", b.readNum, "badge_text", "", "evaluation", "", "book_cover", cover(b),
                "book_score", b.score, "book_addon_icon", "", "book_create_time", b.created, "copyright", "",
                "isOriginal", 1, "age_class", "", "total_pv", String.valueOf(b.readNum));
        // fans_number is derived from reads: 1234 reads give 123 fans.
        m.put("author_info", o("author_avatar", "", "author_name", b.author, "user_id", b.authorId,
                "fans_number", b.readNum / 10, "author_home_link", ""));
        m.put("vip_book_label", 0);
        m.put("book_vip", 0);
        m.put("is_vip_preempt", 0);
        m.put("source_total_pv", b.readNum);
        m.put("cover_status", 1);
        m.put("trace_id", "");
        // The teaser is the text before the first newline of the first chapter.
        m.put("read_book_text", b.chapters.get(0).content.split("\n")[0]);
        return m;
    }

    private List<Object> booksJ(List<Book> bs) { return bs.stream().map(this::bookJ).collect(Collectors.toList()); }

    private Map<String, Object> userJ(User u) {
        // Guests show an empty email, email_verify 0 and identity 1; accounts with an email show 1
        // and 2. sign_in is whether the user checked in today in the server's zone.
        return o("user_id", u.id, "user_nick", u.nick, "user_avatar", u.avatar, "user_mobile", "",
                "user_email", u.guest ? "" : u.email, "user_email_verify", u.guest ? 0 : 1, "user_reg_time", u.regTime,
                "user_vip_level", 0, "user_vip_time", 0, "user_vip_expiry", 0, "user_coin", u.coin,
                "user_premium", u.premium, "dedicated_premium", 0, "sign_in", u.signedOn(today()),
                "vip_state", false, "follow_author_number", 0, "first_login", false, "user_identity", u.guest ? 1 : 2,
                "user_length", 0);
    }

    private Map<String, Object> auth(User u) {
        // Each call mints a new token of the form t<user id>-<random hex>, and earlier tokens stay
        // valid; only emailSignIn ends them.
        String token = "t" + u.id + "-" + Long.toHexString(random.nextLong());
        data.tokens.put(token, u);
        return o("user", userJ(u), "token", token);
    }

    /** Refuses, with errorCode, a code that is not the one last mailed to email. */
    private void checkMailedCode(String email, String given, int errorCode) {
        // The caller must pass the lowercased address, as codes are stored under it; the given
        // code is trimmed before comparing. The code is not consumed here: callers remove it when
        // it must be single-use.
        String code = data.emailCodes.get(email);
        if (code == null || !code.equals(given.trim())) throw bad(errorCode, "Wrong or expired code");
    }

    /** An email sign-in: it ends the account's earlier sessions (their tokens answer as expired). */
    private Map<String, Object> emailSignIn(User u) {
        // The && runs add only for this user's tokens, and add returns true for a new entry, so
        // each of them moves from tokens into expiredTokens. Example: a guest token minted before
        // an email login starts answering 5003.
        data.tokens.entrySet().removeIf(t -> t.getValue() == u && data.expiredTokens.add(t.getKey()));
        return auth(u);
    }

    /**
     * index is 1-based and i below is the list position: chapter index 1 gives i = 0, so
     * prev_chapter is null. Neighbours are built with withNeighbours false, so they carry no text
     * and nesting stops at one level.
     */
    private Map<String, Object> chapterJ(Book b, Chapter c, boolean withNeighbours) {
        // a paid chapter's text is withheld: no chapter is ever bought here
        Map<String, Object> m = o("id", c.id, "name", c.title, "vip", c.price > 0 ? 1 : 0, "content", withNeighbours && c.price == 0 ? c.content : "",
                "utime", (int) b.updated, "chapter_code", c.index);
        if (withNeighbours) {
            int i = c.index - 1;
            m.put("prev_chapter", i > 0 ? chapterJ(b, b.chapters.get(i - 1), false) : null);
            m.put("next_chapter", i + 1 < b.chapters.size() ? chapterJ(b, b.chapters.get(i + 1), false) : null);
        }
        return m;
    }

    private Map<String, Object> balanceJ(User u) {
        // Anonymous users see zero balances; the other fields are always 0 because nothing here
        // spends or pays out cash.
        return o("coin", u == null ? 0 : u.coin, "premium", u == null ? 0 : u.premium, "dedicated_premium", 0,
                "gold_total", 0, "gold_remain", 0, "cash_total", 0, "cash_remain", 0);
    }

    /** Shelf entry in the union of AudioBookShelfModel and CloudShelfModel. */
    private Map<String, Object> shelfJ(User u, ShelfEntry e) {
        // The shelved book is looked up without validation, because addShelf only ever adds
        // existing books.
        Book b = data.books.get(e.bookId);
        ReadLog log = u.readLogs.get(b.id);
        // read_chapter_code is 0 both when the book was never read and when the logged chapter no
        // longer exists.
        Chapter read = log == null ? null : b.chapter(log.chapterId);
        Map<String, Object> m = o("tid", b.id, "book_id", b.id, "name", b.name, "book_name", b.name,
                "book_cover", cover(b), "book_score", Math.round(b.score), "book_status", b.status,
                "book_update", b.updated, "book_chapters", b.chapters.size(), "last_chapter_id", b.last().id,
                "last_chapter_title", b.last().title, "order", e.order, "order_file", 0, "section_id", b.section,
                "top", e.top, "total_pv", String.valueOf(b.readNum), "last_chapter_code", b.last().index,
                "read_chapter_code", read == null ? 0 : read.index, "class_name", b.genre.name);
        m.put("subclass_name", b.genre.name);
        m.put("badge_text", "");
        m.put("badge_color", "");
        m.put("isGive", 0);
        m.put("fav_time", e.addTime);
        return m;
    }

    private List<Object> shelfList(User u) {
        // Higher top first, then higher order first, so a pinned book (top 1) stays above unpinned
        // ones whatever their order values.
        return u.shelf.values().stream()
                .sorted(Comparator.comparingInt((ShelfEntry e) -> -e.top).thenComparing(Comparator.comparingDouble((ShelfEntry e) -> -e.order)))
                .map(e -> shelfJ(u, e)).collect(Collectors.toList());
    }

    private void addShelf(User u, int bookId) {
        // Validates the id (404) first; an existing entry is kept, so re-adding a book does not
        // reset its add time, pin or order.
        book(bookId);
        u.shelf.computeIfAbsent(bookId, id -> new ShelfEntry(id, now()));
    }

    /** Read log in the union of ReadLogModel and ReadLogItemModel. */
    private Map<String, Object> readLogJ(ReadLog l) {
        Book b = data.books.get(l.bookId);
        // chapter_code is 0 when the logged chapter is no longer in the book.
        Chapter c = b.chapter(l.chapterId);
        Map<String, Object> m = o("book_id", b.id, "book_name", b.name, "chapter_id", l.chapterId,
                "chapter_title", l.chapterTitle, "chapter_code", c == null ? 0 : c.index, "position", l.position,
                "readtime", l.readTime, "book_cover", cover(b), "section_id", b.section, "book_update", b.updated,
                "last_chapter_code", b.last().index, "class_name", b.genre.name, "subclass_name", b.genre.name,
                "book_chapters", b.chapters.size());
        m.put("recent_chapter_id", l.chapterId);
        m.put("read_time", l.readTime);
        return m;
    }

    private void saveReadLog(User u, int bookId, int chapterId, int position, long time) {
        Book b = book(bookId);
        // chapterId 0 means the first chapter, and an unknown chapter answers HTTP 400 with body
        // code 404.
        Chapter c = chapterId == 0 ? b.chapters.get(0) : b.chapter(chapterId);
        if (c == null) throw bad(404, "Chapter " + chapterId + " not in book " + bookId);
        ReadLog old = u.readLogs.get(bookId);
        // A log older than the stored one is ignored, so syncing stale history cannot undo newer
        // progress; an equal time overwrites it.
        if (old != null && old.readTime > time) return;
        // Removing before putting moves the book to the end if readLogs keeps insertion order,
        // which quick_access relies on when it reverses the values to show the latest first.
        u.readLogs.remove(bookId);
        u.readLogs.put(bookId, new ReadLog(bookId, c.id, c.title, position, time));
    }

    private Map<String, Object> commentJ(Comment c, User viewer, boolean withReplies) {
        Book b = data.books.get(c.bookId);
        Chapter ch = c.chapterId == 0 ? null : b.chapter(c.chapterId);
        // Only undeleted direct replies are found; they are rendered with withReplies false, so a
        // thread shows one level. reply_count is still filled when the list itself is not.
        List<Comment> replies = data.comments.stream().filter(x -> !x.deleted && x.parentId == c.id).collect(Collectors.toList());
        // is_vote is 0 for anonymous viewers, and is_author compares the poster with the book's
        // author id.
        Map<String, Object> m = o("comment_id", c.id, "comment_type", c.type, "comment_target", c.bookId,
                "comment_top", 0, "comment_good", 0, "parent_id", c.parentId, "user_id", c.userId,
                "comment_title", "", "comment_content", c.content, "comment_timeseconds", (int) c.time,
                "comment_time", Instant.ofEpochSecond(c.time).atZone(zone).toLocalDate().toString(),
                "comment_sender", c.userId, "vote_num", c.likes.size(),
                "is_vote", viewer != null && c.likes.contains(viewer.id) ? 1 : 0, "user_nick", c.nick,
                "user_avatar", "", "is_vip", false, "is_author", c.userId == b.authorId, "discount_vip", false);
        m.put("chapter", ch == null ? null : o("chapter_id", ch.id, "book_id", b.id, "chapter_title", ch.title));
        m.put("reply", withReplies ? replies.stream().map(x -> commentJ(x, viewer, false)).collect(Collectors.toList()) : List.of());
        m.put("books", o("book_id", b.id, "book_name", b.name, "book_status", b.status, "class_name", b.genre.name,
                "book_words", b.words(), "book_cover", cover(b)));
        m.put("user_vip_level", 0);
        m.put("user_vip_type", 0);
        m.put("is_vote_author", 0);
        m.put("reply_count", replies.size());
        m.put("reply_user_nick", "");
        m.put("reply_user_id", 0);
        return m;
    }

    private Comment comment(int id) {
        // Deleted comments count as missing, so they can be neither replied to, voted on nor
        // deleted again.
        for (Comment c : data.comments) if (c.id == id && !c.deleted) return c;
        throw new ApiError(404, 404, "Comment " + id + " not found");
    }

    // ---------------------------------------------------------------- store helpers

    private Map<String, Object> section(int posId, String name, List<Book> books) {
        // posId fills type, pos_id and the section's form alike.
        Map<String, Object> m = o("name", name, "title", name, "books", booksJ(books), "topics", List.of(),
                "banners", List.of(), "type", posId, "limit_time", 0, "pos_id", posId, "bookclass", List.of(),
                "bookclass_new", List.of(), "action_name", "", "action", "", "discount_time", 0, "next_id", 0);
        m.put("show_type", "");
        m.put("show_num", books.size());
        m.put("total_num", books.size());
        // pos_name comes from the title: "New Arrivals" gives "new_arrivals".
        m.put("pos_name", name.toLowerCase(Locale.ROOT).replace(' ', '_'));
        return m;
    }

    /** The store page: one section per list, each computed from the books of the section. */
    private List<Object> storeSections(int sectionId, User u) {
        // Rebuilt on every call from the current data, so votes, reads, shelving and check-ins
        // show up on the next request.
        List<Book> all = books(sectionId);
        List<Object> out = new ArrayList<>();
        // The type of a section of books names its form on the store page (1 grid, 2 list, 3 small
        // grid, others rows with tags); banners, genres, rankings and top tags are sections of their own.
        Map<String, Object> banners = section(8, "Banners", List.of());
        List<Object> bannerList = new ArrayList<>(); // the first banner opens recommendation page 23 (v1/item_recommend.index)
        // Recommendation page 23 must exist in the data; otherwise this line fails and the whole
        // page answers 500.
        bannerList.add(o("id", "recommend_23", "data_type", "recommend", "title", data.recommends.get(23).title, "desc", "",
                "app_link", "belvenix://navigator/recommend/23", "img", "", "pop_position", "", "event_id", "", "group_id", ""));
        // The next two banners are the two best-scored books of the section.
        bannerList.addAll(slice(sorted(all, BY_SCORE), 0, 2).stream().map(b -> o("id", String.valueOf(b.id),
                "data_type", "book", "title", b.name, "desc", b.intro, "app_link", "belvenix://navigator/novel/detail/" + b.id,
                "img", cover(b).get("horz"), "pop_position", "", "event_id", "", "group_id", "")).collect(Collectors.toList()));
        banners.put("banners", bannerList);
        out.add(banners);
        Map<String, Object> featured = section(1, "Featured", slice(sorted(all, BY_SCORE), 0, 4));
        featured.put("action_name", "More");
        featured.put("action", "belvenix://navigator/more/1");
        out.add(featured);
        out.add(section(2, "New Arrivals", slice(sorted(all, BY_NEW), 0, 4)));
        out.add(section(3, "Most Read", slice(sorted(all, BY_READS), 0, 4)));
        // Completed lists every finished book (status 2) with no limit, unlike the four-book
        // sections above.
        out.add(section(4, "Completed", all.stream().filter(b -> b.status == 2).sorted(BY_SCORE).collect(Collectors.toList())));
        Map<String, Object> genres = section(5, "Genres", List.of());
        genres.put("bookclass", data.genres.stream().map(g -> o("name", g.name, "target_class_id", String.valueOf(g.id),
                "image_url", "", "class_type", 1)).collect(Collectors.toList()));
        genres.put("bookclass_new", data.genres.stream().map(g -> o("name", g.name, "group_id", g.id,
                "image_url", "", "app_link", "")).collect(Collectors.toList()));
        out.add(genres);
        // The preview uses the first ranking's order, top three; the tab titles list every
        // ranking.
        Map<String, Object> ranks = section(6, "Rankings", slice(rankBooks(data.ranks.get(0), sectionId), 0, 3));
        ranks.put("book_rank_title_list", data.ranks.stream().map(r -> o("rank_id", r.id, "rank_name", r.title,
                "deep_link", "")).collect(Collectors.toList()));
        out.add(ranks);
        Map<String, Object> tags = section(9, "Top Tags", List.of());
        tags.put("top_tags", List.of(o("tag_name", "mystery", "app_link", "belvenix://navigator/tagbooks?keyword=detective"),
                o("tag_name", "space", "app_link", "belvenix://navigator/tagbooks?keyword=space")));
        out.add(tags);
        // Only signed-in users get this section, made of the books they have neither shelved nor
        // opened.
        if (u != null) {
            List<Book> unread = all.stream().filter(b -> !u.shelf.containsKey(b.id) && !u.readLogs.containsKey(b.id))
                    .sorted(BY_SCORE).collect(Collectors.toList());
            out.add(section(7, "You May Like", unread));
        }
        return out;
    }

    /**
     * Each call rebuilds the whole page and then picks one section. The pos_names built above are
     * words, so in practice the numeric pos_id is what matches; a missing position answers 404.
     */
    private Map<String, Object> sectionByPos(int posId, int sectionId, User u) {
        for (Object s : storeSections(sectionId, u)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) s;
            if (((Integer) m.get("pos_id")) == posId || m.get("pos_name").equals(String.valueOf(posId))) return m;
        }
        throw new ApiError(404, 404, "No store section " + posId);
    }

    private List<Book> search(String keyword, int status, String genre, String tag) {
        // Trimmed and lowercased. Every non-empty keyword is counted for hot words, even when
        // nothing is found.
        String k = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        if (!k.isEmpty()) data.searchCounts.merge(k, 1, Integer::sum);
        // When data.genre gives null, no genre filter applies.
        Genre g = genre == null || genre.isEmpty() ? null : data.genre(genre);
        // The keyword matches as a substring of the name, author, tag list or genre name. The tag
        // must equal one comma-separated tag exactly; only the asked tag is trimmed.
        Predicate<Book> p = b -> (k.isEmpty() || (b.name + " " + b.author + " " + b.tags + " " + b.genre.name)
                .toLowerCase(Locale.ROOT).contains(k))
                && (status <= 0 || b.status == status)
                && (g == null || b.genre == g)
                && (tag == null || tag.isEmpty() || List.of(b.tags.split(",")).contains(tag.trim()));
        // Results come most read first; callers that want another order re-sort them.
        return data.books.values().stream().filter(p).sorted(BY_READS).collect(Collectors.toList());
    }

    private Map<String, Object> pagedBooks(List<Book> found, int offset, int limit) {
        // A limit of 0 or less means 20, and total counts every match.
        return pagination(booksJ(slice(found, offset, limit <= 0 ? 20 : limit)), offset, found.size());
    }

    /**
     * Keywords come first, most searched first, then book names by reads that are not already
     * listed. Example: "dragon" searched 3 times and "space" once gives dragon, space, then the
     * most read books.
     */
    private List<String> hotWords(int n) {
        List<String> words = data.searchCounts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).map(Map.Entry::getKey)
                .collect(Collectors.toList());
        for (Book b : sorted(data.books.values(), BY_READS)) if (!words.contains(b.name)) words.add(b.name);
        return slice(words, 0, n);
    }

    /**
     * The ranking's own comparator applied to one section, or to all when the section is 0 or
     * less.
     */
    private List<Book> rankBooks(Rank r, int sectionId) { return sorted(books(sectionId), r.order); }

    private Map<String, Object> rankBookJ(Book b, Rank r) {
        Map<String, Object> m = bookJ(b);
        m.put("rank_group_id", r.group);
        m.put("rank_type", r.type);
        m.put("data_id", String.valueOf(r.id));
        return m;
    }

    /**
     * Only groups 1 (Popularity) and 2 (Freshness) become tabs, so a ranking with any other group
     * shows in no tab.
     */
    private List<Object> rankTabs() {
        List<Object> tabs = new ArrayList<>();
        for (int group : new int[] {1, 2}) {
            String title = group == 1 ? "Popularity" : "Freshness";
            tabs.add(o("icon_url", "", "icon_url_active", "", "item", data.ranks.stream().filter(r -> r.group == group)
                            .map(r -> o("data_type", 1, "rank_id", r.id, "rank_title", r.title, "icon_url", "",
                                    "icon_url_active", "", "rank_type", r.type)).collect(Collectors.toList()),
                    "rank_type_id", group, "rank_type_title", title, "rank_group_id", group, "rank_group_title", title));
        }
        return tabs;
    }

    // ---------------------------------------------------------------- check-in and tasks

    private static int signReward(int dayOfCycle) { return 10 + 5 * (dayOfCycle - 1); }

    /**
     * Only once per local day (4001 otherwise). Today is added before the streak is measured, so
     * the day of the cycle is (streak-1)%7+1 and signReward gives 10 + 5*(day-1): a streak of 1
     * gets 10, 7 gets 40, and 8 starts again at 10.
     */
    private int signIn(User u) {
        LocalDate t = today();
        if (u.signedOn(t)) throw bad(4001, "Already checked in today");
        u.signDays.add(t);
        int reward = signReward((u.streak(t) - 1) % 7 + 1);
        data.grant(u, reward, "Daily check-in", now());
        return reward;
    }

    private List<Object> tasks(User u) {
        LocalDate t = today();
        // Whole minutes from today's seconds: 599 s count as 9 minutes.
        int minutes = u.readSeconds.getOrDefault(t, 0) / 60;
        List<Object> out = new ArrayList<>();
        boolean signed = u.signedOn(t);
        // Task 1 shows as done once today's check-in is made. When today is not yet signed, streak
        // % 7 + 1 is the day that signIn will use, provided adding today lengthens the streak by
        // one.
        out.add(task(1, "Daily check-in", "Check in once a day", signReward(u.streak(t) % 7 + 1), signed ? 1 : 0, 1,
                u.claimed.contains(t + ":1") || signed ? "already_received" : "hang_in_the_air"));
        // Progress is capped at 10. The status becomes receive at 10 minutes and stays
        // already_received once claimed.
        out.add(task(2, "Read for 10 minutes", "Read any book for 10 minutes today", 20, Math.min(minutes, 10), 10,
                u.claimed.contains(t + ":2") ? "already_received" : minutes >= 10 ? "receive" : "hang_in_the_air"));
        return out;
    }

    private static Map<String, Object> task(int id, String name, String desc, int reward, int progress, int max, String status) {
        Map<String, Object> m = o("id", id, "unit", "premium", "reward_value", reward, "status_code", status,
                "task_name", name, "desc", desc, "icon", "", "max", max, "progress", progress, "progress_unit", "",
                "action_name", "", "action", "", "ad_type", 0, "ad_id", "", "url", "", "deep_link", "");
        m.put("task_type", 1);
        m.put("task_group_id", 1);
        m.put("task_reuse_num", 0);
        // Counts as finished once only in the already_received state.
        m.put("task_finish_num", "already_received".equals(status) ? 1 : 0);
        m.put("task_seconds", 0);
        return m;
    }

    private Map<String, Object> receiveTask(User u, int id) {
        LocalDate t = today();
        // Only the reading task can be claimed here; check-in rewards go through the sign
        // endpoints, so task 1 answers 4002.
        if (id != 2) throw bad(4002, "Task " + id + " cannot be claimed");
        // Claims are keyed by date and task ("<date>:2"), so each day allows one claim.
        if (u.claimed.contains(t + ":2")) throw bad(4003, "Reward already claimed");
        // 600 seconds is the same 10 minutes that tasks() shows as complete.
        if (u.readSeconds.getOrDefault(t, 0) < 600) throw bad(4004, "Task not finished yet");
        u.claimed.add(t + ":2");
        // The reward is granted before answering, and reward_value then replaces ok's default 0.
        data.grant(u, 20, "Reading task", now());
        Map<String, Object> m = ok("Reward received");
        m.put("reward_value", 20);
        return m;
    }

    // ---------------------------------------------------------------- messages

    private List<Message> messages(User u, int type) {
        // A type of 0 or less means every type, and deleted messages are always left out.
        List<Message> l = u.messages.stream().filter(m -> !m.deleted && (type <= 0 || m.type == type))
                .collect(Collectors.toList());
        // Reversed so the most recently added message comes first.
        java.util.Collections.reverse(l);
        return l;
    }

    private List<Object> messageTypes(User u) {
        // Only types 1 and 2 are listed, each with its unread count.
        return List.of(
                o("type", 1, "name", "System", "show", true, "unread_num", unread(u, 1), "checked", 0),
                o("type", 2, "name", "Updates", "show", true, "unread_num", unread(u, 2), "checked", 0));
    }

    /**
     * Type 0 counts unread messages of every type.
     */
    private long unread(User u, int type) { return messages(u, type).stream().filter(m -> !m.read).count(); }

    private Map<String, Object> messageJ(Message m) {
        Map<String, Object> j = o("id", m.id, "title", m.title, "content", m.content,
                "status_code", m.read ? "read" : "unread", "add_time", m.time, "platform", 0, "type", m.type,
                "status", m.read ? 1 : 0, "event_id", "", "group_id", "", "deep_link", "", "image", "");
        j.put("data_type", m.type);
        j.put("data_id", 0);
        j.put("read_status", m.read ? 1 : 0);
        j.put("create_time", m.time);
        j.put("end_time", 0);
        j.put("all_message_id", String.valueOf(m.id));
        return j;
    }

    /**
     * Ids that match nothing or a deleted message are skipped, and already-read messages are
     * counted again when marked read. Example: ids [3, 99] where only 3 exists give "1 message(s)
     * read".
     */
    private Map<String, Object> markMessages(User u, List<Integer> ids, boolean delete) {
        int n = 0;
        for (Message m : u.messages) {
            if (!ids.contains(m.id) || m.deleted) continue;
            if (delete) m.deleted = true; else m.read = true;
            n++;
        }
        return ok(n + " message(s) " + (delete ? "deleted" : "read"));
    }

    private static Map<String, Object> badgeJ(boolean show, String message, int unread) {
        return o("show", show, "message", message, "multiparty", false, "unread_num", unread, "max_reward_value", 0);
    }

    private Map<String, Object> feedbackJ(User u, Feedback f) {
        // Only top-level feedback can show has_new_reply (true once any reply exists); reply_num
        // counts its direct replies.
        boolean replied = f.parentId == 0 && u.feedbacks.stream().anyMatch(x -> x.parentId == f.id);
        return o("feed_id", f.id, "user_id", u.id, "user_nick", u.nick, "user_avatar", "", "feed_content", f.content,
                "feed_pubtime", Instant.ofEpochSecond(f.time).atZone(zone).toLocalDate().toString(),
                "feed_timeseconds", f.time, "feed_type", f.type, "feed_type_content", f.type == 2 ? "Content" : "General",
                "feed_images", List.of(),
                "reply_num", u.feedbacks.stream().filter(x -> x.parentId == f.id).count(), "has_new_reply", replied);
    }

    private Map<String, Object> orderJ(Order ord, Product p) {
        // expiry_time is 1800 seconds (30 minutes) after the order was created.
        return o("order_coin", p.coins, "order_premium", p.bonus, "order_fee", ord.fee, "order_create", ord.created,
                "order_id", ord.id, "order_status", ord.status, "order_status_desc", ord.status == 2 ? "cancelled" : "unpaid",
                "expiry_time", ord.created + 1800, "product_id", ord.productId, "channel_code", ord.channel, "paypal_url", "");
    }

    private Product product(String id) {
        // An unknown product answers 400 with code 4101, which also stops order creation.
        for (Product p : data.products) if (p.id.equals(id)) return p;
        throw bad(4101, "Unknown product " + id);
    }

    /** The payment channels: only Google Play. */
    private static List<Object> channelsJ() {
        return List.of(o("badge_color", "", "badge_text", "", "channel_code", "googleplay",
                "channel_id", 1, "channel_name", "Google Play", "channel_scale", 100, "currency_code", "USD",
                "payment_type", "google", "payment_logo", "", "country_code", "US", "opc_id", 0));
    }

    private List<Map<String, Object>> coinProductsJ(String currency) {
        // Only coin-type products are offered for sale.
        return data.products.stream().filter(p -> p.type.equals("coin")).map(p -> productJ(p, currency)).collect(Collectors.toList());
    }

    private Map<String, Object> productJ(Product p, String currency) {
        // priceValue and origin_price are the price in cents, and premium and coin_num are sent as
        // text.
        Map<String, Object> m = o("id", p.id, "name", p.name, "premium", String.valueOf(p.bonus), "priceValue", p.priceCents,
                "first", false, "currency", currency, "type", p.type, "badge_text", "", "badge_color", "",
                "is_open_vip", false, "vip_premium", "", "prize", "", "coin_num", String.valueOf(p.coins),
                "premium_num", String.valueOf(p.bonus));
        m.put("origin_price", p.priceCents);
        return m;
    }

    private static byte[] coverPng(int id) {
        // Each cover is a 60x80 image drawn anew on every request.
        BufferedImage img = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
        // The hue is id * 0.137 modulo 1, so nearby ids differ visibly: id 1 gets 0.137, id 8 gets
        // 0.096.
        Color c = Color.getHSBColor((id * 0.137f) % 1f, 0.45f, 0.75f);
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 60; x++) img.setRGB(x, y, (y > 55 && y < 62) ? 0xFFFFFF : c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            // An encoding failure becomes an unchecked exception, which serve answers with 500.
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- routes

    private void register() {
        // Only ids of real books are drawn (404 otherwise); the byte[] result makes serve answer
        // as image/png.
        onPattern("cover/(\\d+)\\.png", r -> coverPng(book(Integer.parseInt(r.match.group(1))).id));

        // start-up and config
        on("v1/recommend.splash", r -> {
            // Requires at least one book. The window opened an hour ago and closes a day ahead, so
            // the splash is always current.
            Book b = sorted(data.books.values(), BY_NEW).get(0);
            return o("title", b.name, "type", "book", "book_id", b.id, "url", "", "desc", b.intro,
                    "start_time", now() - 3600, "end_time", now() + 86400, "image", cover(b).get("vert"));
        });
        // Fixed start-up configuration that does not depend on the user or the data.
        on("v1/cfg/appCommon", r -> o("cfg", o("pr2", o("ui_type", 2, "update_tip", ""))));
        on("v1/version.tips", r -> o("content", "", "version_code", 1, "version", "1.0.0", "title", ""));
        on("v1/version.update_tips", r -> o("content", "", "download_url", "", "forced_update", 0, "site_name", "",
                "title", "", "update_version", 0, "version", "1.0.0", "version_code", 1, "index_default_position_test", false));
        on("v1/version.system_switch", r -> o("welfare_center", o("deep_link", "", "is_open", true),
                "similar_book_pupop", o("deep_link", "", "is_open", false), "ads_tips_popup", o("deep_link", "", "is_open", false)));
        // the ad configs (a rewarded ad on the check-in; the ad networks' stand-ins never fill it) and the H5
        // pages' config (one page, shown 2 s after the config arrives, for 2 s, then again after 2 s)
        on("v1/ads.list_new|v1/ads.unlogin_list_new", r -> o("update_time", now(), "list", o("check_in", o(
                "advertis_id", "stand-in-check-in", "platform", "admob", "advertis_page", "check_in",
                "advertis_page_title", "Check in", "advertis_desc", "Watch a video for extra vouchers", "reward", 10,
                "show_num", 3, "loop_time", 0, "origin_show_num", 3, "version_id", 1, "id", 1, "advertis_type", 2))));
        on("v1/ads.h5_config", r -> o("md5", "h5-config-1", "net", 2, "zq", 2, "img", true, "list", List.of(
                o("id", 1, "showNum", 3, "totalShowNum", 3, "minShowTime", 5, "maxShowTime", 10))));
        // id 0 with empty text means there is no warning to show.
        on("v1/system.warn", r -> o("id", 0, "title", "", "desc", "", "url", ""));
        on("v1/notification.background_icon", r -> List.of());
        // the install report: the stand-in records no clicked links, so it matches the install to none
        on("v1/selfAttribution.appReportData", r -> o("data", o("ndpid", r.s("ndpid"), "relation_status", 0, "deep_link", "")));
        on("v1/popup.adsense", r -> o("data", List.of(), "total", 0)); // the stand-in holds no operation popups
        // the user-action popups: one shown on entering genre 1's book list (page "genre_books_1"), once
        on("v1/popup.user_action", r -> o("expire_time", now() + 3600, "pops", o("genre_books_1", o("runtime", false,
                "actions", o("enter", o("id", 1, "title", "Fantasy week", "desc", "Every fantasy book at half price",
                        "action", "belvenix://navigator/genre", "action_name", "Browse", "start_time", now() - 3600,
                        "end_time", now() + 86400, "isLoop", 1, "show_type", 2, "pop_position", "genre_books_1"))))));
        on("v1/user.auto_register", r -> {
            // device_id is required (4005). The same device always gets the same guest account
            // back, each time with a new token.
            String device = r.s("device_id");
            if (device.isEmpty()) throw bad(4005, "device_id is required");
            User u = data.devices.get(device);
            if (u == null) {
                // The nick reads nextUserId before newUser runs.
                u = data.newUser(true, "", "", "Guest" + data.nextUserId, now());
                data.devices.put(device, u);
            }
            return auth(u);
        });
        // Requires a login. The V3 path is registered again further down, and that later handler
        // replaces this one for it. Pay is never badged, and the feedback badge shows once any
        // reply feedback exists.
        on("v1/notification.usercenter|v1/notification.usercenterV3|v1/notification.taskRedDot", r -> {
            User u = need(r);
            long unread = unread(u, 0);
            return o("pay", o("show", false, "message", "", "multiparty", false, "unread_num", 0),
                    "feedback", o("show", u.feedbacks.stream().anyMatch(f -> f.parentId != 0), "message", "", "multiparty", false, "unread_num", 0),
                    "task_daily", o("show", !u.signedOn(today()), "message", "", "multiparty", false, "unread_num", 0),
                    "message_center", o("show", unread > 0, "message", "", "multiparty", false, "unread_num", unread));
        });
        // Report-only endpoints: each answers ok and only increments the call count under its own
        // path.
        on("v1/pr1/click|v1/pr1/show|v1/cr/report/bookClick|v1/cr/report/bookShow|v1/sd/showData|v1/dp.user_read_chapter"
                + "|v1/report.app_id|v1/report.installReferrer|v1/report.reportConfigAdvertised|v1/report.ad_convert"
                + "|v1/pr2/book/show|v1/firebase.upload_id|v1/huawei.upload_id|v1/user.upExtend|v1/user.syncFMBookData"
                + "|v1/user.syncCostData", this::event);
        on("v1/report.reading", r -> {
            User u = need(r);
            // during is in seconds and is added to today's total. Example: two reports of 300 s
            // make 600, and finish_ids becomes [2] until the reading task is claimed.
            int during = r.i("during", 0);
            if (during < 0) throw bad(400, "during must not be negative");
            u.readSeconds.merge(today(), during, Integer::sum);
            boolean done = u.readSeconds.get(today()) >= 600 && !u.claimed.contains(today() + ":2");
            return o("finish_ids", done ? List.of(2) : List.of());
        });

        // store page and sections
        on("v1/index.navigation", r -> List.of(
                o("title", "Genres", "url", "", "icon", "", "app_link", "", "action", "genres"),
                o("title", "Rankings", "url", "", "icon", "", "app_link", "", "action", "rankings"),
                o("title", "Completed", "url", "", "icon", "", "app_link", "", "action", "completed")));
        // All of these paths give the same store page; sign-in is optional and only adds the You
        // May Like section.
        on("v1/recommend.index|v1/recommend.index2|v1/recommend.newUserIndex|v1/new_book.index|v1/recommend.get_vip_list",
                r -> storeSections(r.i("section", 0), user(r)));
        on("v1/index.channelList", r -> o("list", List.of())); // the discover page's channels after "home": the stand-in holds none
        // The title only echoes the channel id; the sections are the store page's.
        on("v1/channel.index", r -> o("title", "Channel " + r.i("channel_id", 0), "data", storeSections(r.i("section", 0), user(r))));
        on("v1/item_recommend.index", r -> { // a recommendation page: its title and its sections, each in its store form
            // An unknown page answers 404, and so does a page section naming a book that does not
            // exist, because each id goes through book().
            StandInData.Recommend page = data.recommends.get(r.i("id", 0));
            if (page == null) throw new ApiError(404, 404, "Recommendation " + r.s("id") + " not found");
            return o("title", page.title, "data", page.sections.stream().map(s -> section(s.type, s.name,
                    java.util.Arrays.stream(s.bookIds).mapToObj(this::book).collect(Collectors.toList()))).collect(Collectors.toList()));
        });
        // Paged by offset and limit, with 12 books by default.
        on("v1/index.updateBookList", r -> o("title", "Updates", "list", // a channel page's next books, newest first
                booksJ(slice(sorted(books(r.i("section", 0)), BY_NEW), r.i("offset", 0), r.i("limit", 12)))));
        // The top three books by score, each as a book banner.
        on("v1/banner.indexV2", r -> slice(sorted(books(r.i("section", 0)), BY_SCORE), 0, 3).stream()
                .map(b -> o("banner_id", String.valueOf(b.id), "cover", cover(b).get("horz"), "type", "book", "book_id", b.id,
                        "url", "", "desc", b.intro, "pop_position", "")).collect(Collectors.toList()));
        on("v1/index.quickentry", r -> o("list", new LinkedHashMap<>()));
        // num defaults to 6, and the list's name echoes app_page.
        on("v1/recommend.get", r -> {
            List<Book> l = slice(sorted(books(r.i("section", 0)), BY_SCORE), 0, r.i("num", 6));
            return o("name", r.s("app_page"), "data", booksJ(l), "type", 1, "limit_time", 0, "pos_id", 1);
        });
        // tj_id defaults to 1, the Featured section.
        on("v1/recommend.get_more", r -> sectionByPos(r.i("tj_id", 1), r.i("section", 0), user(r)));
        on("v1/recommend.posRefresh", r -> {
            // pos_name must be numeric (i() answers 400 otherwise); anything not above 0 means
            // position 1.
            Map<String, Object> s = sectionByPos(r.i("pos_name", 0) > 0 ? r.i("pos_name", 0) : 1, r.i("section", 0), user(r));
            // One counter shared by all users and positions, so each call turns the list one step
            // further.
            int turn = data.events.merge("posRefresh", 1, Integer::sum);
            @SuppressWarnings("unchecked") List<Object> l = new ArrayList<>((List<Object>) s.get("books"));
            // Rotating by turn % size shifts the books right: with [a,b,c,d], turn 1 gives
            // [d,a,b,c] and turn 2 gives [c,d,a,b].
            if (!l.isEmpty()) java.util.Collections.rotate(l, turn % l.size());
            // show_num defaults to every book.
            s.put("books", slice(l, 0, r.i("show_num", l.size())));
            return s;
        });
        on("v1/index.guessyoulike", r -> {
            User u = user(r);
            // Anonymous callers see every book; signed-in users do not see books already on their
            // shelf. Sorted by score.
            return booksJ(slice(books(r.i("section", 0)).stream().filter(b -> u == null || !u.shelf.containsKey(b.id))
                    .sorted(BY_SCORE).collect(Collectors.toList()), r.i("offset", 0), r.i("limit", 10)));
        });
        on("v1/recommend.freelist", r -> {
            List<Book> free = books(r.i("section", 0)).stream().filter(b -> b.free).collect(Collectors.toList());
            // The free period ends at the start of next Monday in the server's zone: Wednesday (3)
            // adds 5 days, Sunday (7) adds 1, and Monday (1) adds 7.
            long end = today().plusDays(7 - today().getDayOfWeek().getValue() + 1).atStartOfDay(zone).toEpochSecond();
            List<Object> items = new ArrayList<>();
            for (Book b : slice(free, r.i("offset", 0), r.i("limit", 10))) {
                Map<String, Object> m = bookJ(b);
                // limit_time is the seconds still left until that end.
                m.put("limit_time", end - now());
                m.put("limit_end_time", end);
                items.add(m);
            }
            // total counts every free book in the section, not just this page.
            return pagination(items, r.i("offset", 0), free.size());
        });
        // the zone lists the books with a paid chapter (only those have a price to discount), a page of limit per next_id
        on("v1/recommend.discoun_book", r -> section(r.i("id", 8), "Discounts", slice(data.books.values().stream()
                .filter(b -> b.chapters.stream().anyMatch(c -> c.price > 0)).sorted(BY_SCORE).collect(Collectors.toList()),
                r.i("next_id", 0) * r.i("limit", 10), r.i("limit", 10))));

        // book detail
        on("v1/book.show", r -> bookJ(book(r.i("book_id", 0))));
        // the end page's book info (in the answer's code/data wrapper): the book's author, whom the user does not follow
        on("v1/book.getBookInfoByBookLastPage", r -> {
            Book b = book(r.i("book_id", 0));
            return o("code", 0, "desc", "", "data", o("user_id", b.authorId, "follow_status", 0, "book_id", b.id, "is_original_book", 0));
        });
        // the end page's premium activity: the stand-in runs none, so it offers no book and no prize
        on("v1/event.bookLastPageGetPremiumActivity", r -> {
            // Validates the book (404 for an unknown id), though the answer never depends on it.
            book(r.i("book_id", 0));
            return o("code", 0, "desc", "", "data", o());
        });
        // the book the end page offers next: of the section's other books (the book's genre first, then the most read),
        // the one at offset, with its first chapter_limit chapters; reading on continues at the chapter after them
        on("v1/recommend.get_with_content", r -> {
            Book b = book(r.i("book_id", 0));
            // Books of the same genre come first, then most read; the book itself is excluded.
            List<Book> l = books(b.section).stream().filter(x -> x.id != b.id)
                    .sorted(Comparator.comparingInt((Book x) -> x.genre.id == b.genre.id ? 0 : 1).thenComparing(BY_READS))
                    .collect(Collectors.toList());
            if (l.isEmpty()) throw new ApiError(404, 404, "No book to read after " + b.id);
            // The offset wraps around: with 5 candidates, offset 7 picks index 2.
            Book next = l.get(r.i("offset", 0) % l.size());
            // At least one chapter is shown, even for a chapter_limit of 0 or less.
            List<Chapter> shown = slice(next.chapters, 0, Math.max(1, r.i("chapter_limit", 1)));
            Map<String, Object> m = bookJ(next);
            m.put("subclass_id", next.genre.id);
            m.put("total_rows", l.size());
            // The chapter after the shown ones, clamped to the last chapter: a 3-chapter book with
            // limit 5 shows all three and continues at chapter 3 itself.
            m.put("continue_chapter_id", next.chapters.get(Math.min(shown.size(), next.chapters.size() - 1)).id);
            m.put("chapters", shown.stream().map(c -> o("chapter_id", c.id, "chapter_title", c.title,
                    "content", c.price > 0 ? "" : c.content)).collect(Collectors.toList()));
            return m;
        });
        // what the app shares for a book (share type 1): its name, intro, cover and a link to it; for another type
        // (the user tab's and the rewards page's share of the app) the store's own page
        on("v1/share.info", r -> {
            // share_type defaults to 1 (a book); any other type shares the server's front page
            // without checking target_id.
            if (r.i("share_type", 1) != 1) return o("content", "Stories to read, chapter by chapter", "img", "", "link", baseUrl(), "title", "Read with us");
            Book b = book(r.i("target_id", 0));
            return o("content", b.intro, "img", cover(b).get("vert"), "link", baseUrl() + "book/" + b.id, "title", b.name);
        });
        // the ways to report a book for infringement, each with the book's report page
        on("v1/report.tortBookUrl", r -> {
            // Exactly one report option, whose URL carries the book id.
            Book b = book(r.i("book_id", 0));
            return a(o("title", "Copyright infringement", "intro", "Report \"" + b.name + "\" for using your work without permission",
                    "type", "1", "url", baseUrl() + "report/tort?book_id=" + b.id));
        });
        // Unknown ids are dropped without error; order and duplicates follow the request.
        on("v1/book.batch", r -> booksJ(r.ints("book_id").stream().filter(data.books::containsKey).map(data.books::get)
                .collect(Collectors.toList())));
        on("v1/book.hot_list", r -> {
            // Validates the book, then lists the most read of all the other books, whatever their
            // section.
            int id = book(r.i("book_id", 0)).id;
            List<Book> l = data.books.values().stream().filter(b -> b.id != id).sorted(BY_READS).collect(Collectors.toList());
            return o("name", "Hot", "data", booksJ(slice(l, 0, r.i("limit", 4))), "type", 1, "limit_time", 0, "pos_id", 2);
        });
        on("v1/book.similar_hot_unread|v1/bookshelf.bookShelfNewestRecommend", r -> {
            User u = user(r);
            // book_id is optional. With 0 nothing is excluded and no genre comes first, since g
            // stays null and no book's genre equals it.
            int id = r.i("book_id", 0);
            Genre g = id > 0 ? book(id).genre : null;
            List<Book> l = data.books.values().stream().filter(b -> b.id != id && (u == null || !u.shelf.containsKey(b.id)))
                    .sorted(Comparator.comparingInt((Book b) -> b.genre == g ? 0 : 1).thenComparing(BY_READS))
                    .collect(Collectors.toList());
            return o("name", "Similar", "title", "Readers also liked", "list", booksJ(slice(l, 0, r.i("limit", 4))), "pos_id", 3);
        });
        on("v1/search.same_author", r -> {
            Book cur = book(r.i("book_id", 0));
            // The current book is included only when is_get_current_book is 1; authors match by
            // name text.
            boolean withCurrent = r.i("is_get_current_book", 0) == 1;
            return booksJ(data.books.values().stream().filter(b -> b.author.equals(cur.author) && (withCurrent || b != cur))
                    .collect(Collectors.toList()));
        });
        on("v1/search.same_author_new", r -> {
            Book cur = book(r.i("book_id", 0));
            // The author block is the one bookJ builds for the current book.
            return o("author", ((Map<?, ?>) bookJ(cur)).get("author_info"), "books", booksJ(data.books.values().stream()
                    .filter(b -> b.author.equals(cur.author) && b != cur).collect(Collectors.toList())));
        });
        on("v1/book.extention", r -> {
            Book b = book(r.i("book_id", 0));
            return o("fuzzy_vote_number", String.valueOf(b.votes), "fuzzy_reward_num", "0", "book_month_ticket", "0");
        });
        on("v1/book.vote", r -> {
            // Requires a login but keeps no per-user record, so one user can vote any number of
            // times.
            need(r);
            int n = r.i("vote_num", 1);
            if (n <= 0) throw bad(400, "vote_num must be positive");
            book(r.i("book_id", 0)).votes += n;
            return ok("Voted");
        });
        // ApiService.givingScore / ratingState: the signed-in user's score of a book (1 to 5 stars for the story).
        on("v1/score.post", r -> {
            User u = need(r);
            // Only story_development is range-checked; translation_quality is stored as given.
            int bookId = book(r.i("score_target", 0)).id, stars = r.i("story_development", 0);
            if (stars < 1 || stars > 5) throw bad(400, "story_development must be 1 to 5");
            // Stored as [translation, stars, time]; a new score replaces the earlier one.
            u.scores.put(bookId, new long[] {r.i("translation_quality", 0), stars, now()});
            return ok("Scored");
        });
        on("v1/book.user_score", r -> {
            // A book never scored reads as three zeros, so is_score is false.
            long[] s = need(r).scores.getOrDefault(book(r.i("book_id", 0)).id, new long[3]);
            return o("is_score", s[1] > 0, "score_target", r.i("book_id", 0), "score_time", s[2],
                    "score", o("translation_quality", s[0], "story_development", s[1], "story_theme", 0));
        });
        // ApiService.getRewardTopThree: the book's top rewarders; none, as the stand-in never confirms a purchase.
        on("v1/reward.reward_rank", r -> {
            // Validates the book, so an unknown id still answers 404.
            book(r.i("book_id", 0));
            return o("item", List.of(), "is_on", 0, "user_count", "0");
        });
        // ApiService.getBookSupportersAll (the top fans): none, for the same reason.
        on("v1/reward.ranking", r -> {
            // Same validation; the list is always empty.
            book(r.i("book_id", 0));
            return o("list", List.of(), "reward_num", 0, "fuzzy_reward_num", "0");
        });
        // ApiService.giveBookRewardValues (the gift wall): the gifts sent to the book, newest first.
        on("v1/reward.history", r -> {
            // Copied and reversed so the newest gift comes first; 15 per page by default, each
            // counted as one.
            List<StandInData.SentGift> l = new ArrayList<>(book(r.i("book_id", 0)).gifts);
            java.util.Collections.reverse(l);
            return slice(l, r.i("offset", 0), r.i("limit", 15)).stream().map(g -> o("user_id", g.user.id, "num", 1,
                    "cost_time", g.time, "avatar_url", g.user.avatar, "prize_desc", g.gift.name, "name", g.user.nick)).collect(Collectors.toList());
        });
        // ApiService.getBookSupportItem: the gifts of the gift dialog.
        on("v1/reward.List", r -> data.gifts.stream().map(g -> o("prize_id", g.id, "desc", g.name, "value", g.price,
                "coin_name", " Coins", "img", g.img)).collect(Collectors.toList()));
        // ApiService.giveBookRewardIds: the signed-in user sends a gift to the book, paid from the user's coins.
        on("v1/book.reward2", r -> {
            // Paid from coins only, not premium. Too few coins answers 9006 with nothing changed;
            // otherwise the price is taken and the gift recorded.
            User u = need(r);
            Book b = book(r.i("book_id", 0));
            int id = r.i("prize_id", 0);
            Gift g = data.gifts.stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new ApiError(404, 404, "Gift " + id + " not found"));
            if (u.coin < g.price) throw bad(9006, "Not enough coins for " + g.name);
            u.coin -= g.price;
            b.gifts.add(new StandInData.SentGift(u, g, now()));
            return ok("Gift sent");
        });

        // chapters
        onPattern("v1/book/(\\d+)/simple_chapters", r -> {
            // The book id comes from the regex group. sort=1 reverses the list so the last chapter
            // comes first.
            Book b = book(Integer.parseInt(r.match.group(1)));
            List<Object> l = b.chapters.stream().map(c -> o("id", c.id, "title", c.title, "vip", c.price > 0 ? 1 : 0, "price", c.price,
                    "utime", (int) b.updated)).collect(Collectors.toList());
            if (r.i("sort", 0) == 1) java.util.Collections.reverse(l);
            return o("data", l, "total", l.size());
        });
        // The pattern covers both v1/chapter/<book>/<chapter> and v1/chapter2/...; chapter id 0
        // means the first chapter.
        onPattern("v1/chapter2?/(\\d+)/(\\d+)", r -> {
            Book b = book(Integer.parseInt(r.match.group(1)));
            int cid = Integer.parseInt(r.match.group(2));
            Chapter c = cid == 0 ? b.chapters.get(0) : b.chapter(cid);
            if (c == null) throw new ApiError(404, 404, "Chapter " + cid + " not found in book " + b.id);
            // Every fetch, signed in or not, adds a read and so moves the book in most-read
            // orders.
            b.readNum++;
            User u = user(r);
            // Signed-in reads are logged at position 0 with the current time.
            if (u != null) saveReadLog(u, b.id, c.id, 0, now());
            Map<String, Object> ch = chapterJ(b, c, true);
            // The plain path returns the chapter alone; chapter2 wraps it with balance and lock
            // details.
            if (r.path.startsWith("v1/chapter/")) return ch;
            // a locked chapter: its first paragraph as the preview, what unlocking it costs, and the balance it takes from
            if (c.price > 0) {
                // chapterJ has already emptied a paid chapter's text; the preview is restored only
                // on request.
                if (r.i("is_preview_content", 0) == 1) ch.put("content", c.content.split("\n")[0]);
                // Coins and premium both count toward the price: a 30-coin chapter with 10 coins
                // and 15 premium (25 in all) answers 9006; with enough, 9008, as the chapter is
                // still locked.
                int have = u == null ? 0 : u.coin + u.premium;
                return o("success", 0, "code", have < c.price ? 9006 : 9008, "desc", "Chapter " + c.id + " is locked", "chapter", ch,
                        "balance", balanceJ(u), "this_subscribe", 0, "subscribe_price", 0, "hint", o("discount", 1.0f,
                        "discount_relief", "", "read_tips", "Unlock this chapter for " + c.price + " coins", "is_new_book", false,
                        "original_price", c.price, "vip_price", "0", "dedicated_premium", 0, "price", c.price, "buy_vip_tips", "",
                        "cost_type", 1), "length", c.content.length());
            }
            // Free chapters answer success with no hint.
            return o("success", 1, "code", 0, "desc", "", "chapter", ch, "balance", balanceJ(u), "this_subscribe", 0,
                    "subscribe_price", 0, "hint", null, "length", c.content.length());
        });
        on("v1/chapter.ordered", r -> {
            User u = user(r);
            book(r.i("book_id", 0));
            // No chapter is ever bought, so chapter_ids is always empty; the balance is zero when
            // anonymous.
            return o("chapter_ids", new int[0], "free_limit_time", 0, "discount_time", 0, "discount_relief", "",
                    "whole_subscribe", false, "book_vip", 0, "discount", "", "whole_original_price", "0", "whole_price", "0",
                    "vip_whole_price", "0", "user_vip_expiry", 0, "coin", u == null ? 0 : u.coin, "premium", u == null ? 0 : u.premium);
        });
        // the reader's free notice: a free book is free until the week's end, as the free list says
        on("v1/book.free_info", r -> {
            Book b = book(r.i("book_id", 0));
            if (!b.free) return o("free_status", 0, "end_time", 0, "remain_time", 0, "prompt", "");
            // The same week end as the free list, so both screens agree.
            long end = today().plusDays(7 - today().getDayOfWeek().getValue() + 1).atStartOfDay(zone).toEpochSecond();
            return o("free_status", 1, "end_time", end, "remain_time", end - now(), "prompt", b.name + " is free this week");
        });
        on("v1/chapter.subscribe_tips2", r -> {
            Book b = book(r.i("book_id", 0));
            // chapter_id must be one of the book's chapters; 0 is not read as the first chapter
            // here.
            Chapter c = b.chapter(r.i("chapter_id", 0));
            if (c == null) throw new ApiError(404, 404, "Chapter not found");
            return o("chapter_id", c.id, "chapter_title", c.title, "chapter_price", c.price, "chapter_content", "",
                    "read_tips", c.price > 0 ? "Unlock this chapter for " + c.price + " coins" : "This chapter is free",
                    "cost_type", c.price > 0 ? 1 : 0, "is_new_book", false, "original_price", c.price);
        });
        on("v1/chapter.download_batch_list", r -> {
            Book b = book(r.i("book_id", 0));
            Chapter start = b.chapter(r.i("begin_chapter_id", 0));
            // An unknown or missing begin_chapter_id starts at the first chapter.
            int from = start == null ? 0 : start.index - 1;
            List<Object> items = new ArrayList<>();
            int remaining = b.chapters.size() - from;
            // The batch sizes are 1, 3 and the rest, deduplicated and ascending by the TreeSet:
            // with 2 chapters left this gives [1, 2]. remaining is always at least 1 because the
            // start is a real chapter.
            for (int n : new java.util.TreeSet<>(List.of(Math.min(1, remaining), Math.min(3, remaining), remaining))) {
                // chapter_num and count: the batch's chapters; its price: its locked (paid) ones, none ever bought; chapter_id: its last chapter
                int price = b.chapters.subList(from, from + n).stream().mapToInt(c -> c.price).sum();
                items.add(o("chapter_num", n, "chapter_title", b.chapters.get(from).title, "chapter_code_desc", "",
                        "count", n, "discount", 1f, "discount_relief", "", "if_discount_price", 0, "origin_price", price,
                        "real_price", price, "discount_desc", "", "chapter_id", b.chapters.get(from + n - 1).id));
            }
            return o("data", items);
        });
        on("v1/v2/comment.chapterCommentData", r -> {
            // chapter_id defaults to 0, matching comments posted on the book itself.
            int bookId = r.i("book_id", 0), chapterId = r.i("chapter_id", 0);
            List<Comment> cs = data.comments.stream().filter(c -> !c.deleted && c.bookId == bookId && c.chapterId == chapterId)
                    .collect(Collectors.toList());
            // Grouped in ascending paragraph order; comments without a paragraph (0) count in the
            // total but get no entry.
            Map<Integer, List<Comment>> byPara = cs.stream().filter(c -> c.paragraph > 0)
                    .collect(Collectors.groupingBy(c -> c.paragraph, java.util.TreeMap::new, Collectors.toList()));
            // The book is validated only after the comments are gathered; an unknown id still
            // answers 404.
            Book b = book(bookId);
            return o("chapter_comment_count", cs.size(), "paragraph_comment_data", byPara.entrySet().stream()
                    .map(e -> o("what_paragraph", e.getKey(), "count", e.getValue().size(), "is_exist_author",
                            e.getValue().stream().anyMatch(c -> c.userId == b.authorId))).collect(Collectors.toList()));
        });
        on("v1/comment.whatParagraph", r -> {
            // No book check: an unknown book simply gives an empty map.
            int bookId = r.i("comment_target", 0), chapterId = r.i("chapter_id", 0);
            // The keys are paragraph numbers as text, so the TreeMap orders them as strings: "10"
            // before "2".
            Map<String, Object> m = new java.util.TreeMap<>();
            for (Comment c : data.comments)
                if (!c.deleted && c.bookId == bookId && c.chapterId == chapterId && c.paragraph > 0)
                    m.merge(String.valueOf(c.paragraph), 1, (x, y) -> (Integer) x + (Integer) y);
            return m;
        });

        // genres
        on("v1/book.classlist", r -> data.genres.stream().filter(g -> !books(r.i("section_id", 0)).stream()
                        .filter(b -> b.genre == g).collect(Collectors.toList()).isEmpty())
                .map(g -> o("name", g.name, "target_class_id", String.valueOf(g.id), "class_type", 1, "image_url", ""))
                .collect(Collectors.toList()));
        on("v1/book.list", r -> {
            // A genre that data.genre does not resolve (null) lists every genre.
            Genre g = data.genre(r.s("target_class_id"));
            int section = r.i("section_id", 0), status = r.i("status", 0);
            List<Book> l = books(section).stream().filter(b -> (g == null || b.genre == g) && (status <= 0 || b.status == status))
                    .sorted(order(r.i("order", 1))).collect(Collectors.toList());
            return pagedBooks(l, r.i("offset", 0), r.i("limit", 20));
        });
        // A single group, titled Genres, with one entry per genre.
        on("v1/recommend.tag_group_list", r -> o("list", List.of(o("title", "Genres", "item", data.genres.stream()
                .map(g -> o("group_id", g.id, "group_img", "", "group_name", g.name, "sort", g.id)).collect(Collectors.toList())))));
        // group_id is read as a genre, and the empty keyword keeps these lookups out of hot words.
        on("v1/search.tag_group", r -> pagedBooks(search("", 0, r.s("group_id"), null).stream()
                .filter(b -> r.i("section", 0) <= 0 || b.section == r.i("section", 0)).collect(Collectors.toList()),
                r.i("offset", 0), r.i("limit", 20)));

        // rankings
        on("v1/bookRank.list|v1/bookRank2.list", r -> o("list", rankTabs()));
        on("v1/bookRank.book_list|v1/bookRank2.book_list", r -> {
            Rank rank = data.rank(r.i("rank_id", 0));
            if (rank == null) throw new ApiError(404, 404, "Ranking " + r.s("rank_id") + " not found");
            // Pages start at 1, and values below 1 count as 1: page 3 with limit 20 starts at book
            // 40.
            int limit = r.i("limit", 20), page = Math.max(1, r.i("page", 1));
            return o("list", slice(rankBooks(rank, r.i("section", 0)), (page - 1) * limit, limit).stream()
                    .map(b -> rankBookJ(b, rank)).collect(Collectors.toList()), "rank_type_title", rank.title);
        });
        // Each ranking's type with its title.
        on("v1/rank.name", r -> data.ranks.stream().map(x -> o("type", x.type, "name", x.title)).collect(Collectors.toList()));
        // Pages through the rankings themselves, each with its top show_limit (3 by default)
        // books.
        on("v1/rank.toplist", r -> slice(data.ranks, r.i("offset", 0), r.i("limit", 10)).stream()
                .map(x -> o("type", x.type, "name", x.title, "list", slice(rankBooks(x, r.i("section", 0)), 0, r.i("show_limit", 3))
                        .stream().map(b -> rankBookJ(b, x)).collect(Collectors.toList()))).collect(Collectors.toList()));
        on("v1/rank.list", r -> {
            // type matches a ranking's type or its id as text; all of its books are returned
            // unpaged.
            Rank rank = data.ranks.stream().filter(x -> x.type.equals(r.s("type")) || String.valueOf(x.id).equals(r.s("type")))
                    .findFirst().orElseThrow(() -> new ApiError(404, 404, "Ranking " + r.s("type") + " not found"));
            return rankBooks(rank, r.i("section", 0)).stream().map(b -> rankBookJ(b, rank)).collect(Collectors.toList());
        });

        // search
        on("v1/search.multi", r -> {
            // The genre comes from class_id, else subclass_id, else group_id.
            String genre = r.s("class_id").isEmpty() ? r.s("subclass_id").isEmpty() ? r.s("group_id") : r.s("subclass_id") : r.s("class_id");
            List<Book> l = search(r.s("keyword"), r.i("status", 0), genre, r.s("book_tag"));
            // Re-sorting is stable, so the most-read order from search breaks ties.
            if (r.i("order", 0) > 0) l = sorted(l, order(r.i("order", 0)));
            // The app sends its sections as a list ("1,2,7"); a book in any of them is found.
            List<String> sections = List.of(r.s("section").split(","));
            // An empty section or "0" matches every book; "1,7" keeps books of section 1 or 7.
            return pagedBooks(l.stream().filter(b -> r.s("section").matches("0?") || sections.contains(String.valueOf(b.section)))
                            .collect(Collectors.toList()),
                    r.i("offset", 0), r.i("limit", 20));
        });
        // The name lookup is a keyword search too, so it also feeds hot words.
        on("v1/search.book_name", r -> pagedBooks(search(r.s("book_name"), 0, null, null), r.i("offset", 0), r.i("limit", 20)));
        // The tag must equal one of a book's tags exactly.
        on("v1/search.book_tags", r -> pagedBooks(search("", 0, null, r.s("book_tags")), r.i("offset", 0), r.i("limit", 20)));
        on("v1/search.filters", r -> {
            Map<String, Integer> tags = new java.util.TreeMap<>();
            // Counts each tag over the keyword's matches, in alphabetical order; this search also
            // counts the keyword for hot words.
            for (Book b : search(r.s("keyword"), 0, null, null)) for (String t : b.tags.split(",")) tags.merge(t, 1, Integer::sum);
            return o("book_tags", tags.entrySet().stream().map(e -> o("tag_name", e.getKey(), "book_num", e.getValue()))
                            .collect(Collectors.toList()),
                    "book_status", List.of(o("status", 1, "status_name", "Ongoing"), o("status", 2, "status_name", "Completed")),
                    "book_filter", List.of(o("id", 1, "code", "popular", "name", "Most Read"), o("id", 2, "code", "score", "name", "Top Rated"),
                            o("id", 3, "code", "new", "name", "Newest")));
        });
        // The eight top hot words.
        on("v1/hotsearch.words", r -> o("words", hotWords(8)));
        on("v1/search.hot_keyword", r -> hotWords(8));
        // The five most read books of the section.
        on("v1/hotsearch.book", r -> o("pos_id", 1, "title", "Hot searches", "books",
                booksJ(slice(sorted(books(r.i("section", 0)), BY_READS), 0, 5))));
        // num defaults to 3 book names.
        on("v1/search.placeholder_list", r -> o("list", slice(sorted(books(r.i("section", 0)), BY_READS), 0, r.i("num", 3))
                .stream().map(b -> o("book_name", b.name)).collect(Collectors.toList())));

        // user
        on("v1/user.send_email|v1/user.send_email_login", r -> {
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad(4010, "Invalid email address");
            // A zero-padded five-digit code, 00000 to 99999. A new code replaces the previous one
            // for that address.
            String code = String.format("%05d", random.nextInt(100_000));
            data.emailCodes.put(email, code);
            // No mail is sent; the code is printed here and available through lastEmailCode.
            System.out.println("[api stand-in] email code for " + email + ": " + code);
            return ok("Success"); // the message AuthDataRepository takes for a sent code
        });
        // A wrong code answers 9064. The code is kept, so login can check it again.
        Handler checkCode = r -> {
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            checkMailedCode(email, r.s("email_code"), 9064);
            return ok("Code accepted");
        };
        on("v1/user.check_emailcode_login|v1/user.check_emailcode", checkCode);
        // The code is checked, then removed so it works only once; an account is created for an
        // unknown address, nicknamed with the part before @.
        on("v1/user.emailCodeLogin", r -> {
            checkCode.handle(r);
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            data.emailCodes.remove(email);
            User u = data.userByEmail(email);
            if (u == null) u = data.newUser(false, email, "", email.substring(0, email.indexOf('@')), now());
            return emailSignIn(u);
        });
        on("v1/user.email_login", r -> {
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            // With a code, this behaves like the code login but never creates an account (4012).
            if (!r.s("email_code").isEmpty()) {
                checkCode.handle(r);
                data.emailCodes.remove(email);
                User u = data.userByEmail(email);
                if (u == null) throw bad(4012, "No account for this email");
                return emailSignIn(u);
            }
            User u = data.userByEmail(email);
            // Accounts created by code have an empty password and so can never log in by password
            // (4013).
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) throw bad(4013, "Wrong email or password");
            return emailSignIn(u);
        });
        on("v1/user.email_register", r -> {
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            // Checked in order: shape (4010), already taken (4014), then a password of at least 6
            // characters (4015). A fresh account has no sessions to end, so plain auth is used.
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw bad(4010, "Invalid email address");
            if (data.userByEmail(email) != null) throw bad(4014, "Email already registered");
            if (r.s("password").length() < 6) throw bad(4015, "Password must have at least 6 characters");
            String nick = r.s("nickname").isBlank() ? email.substring(0, email.indexOf('@')) : r.s("nickname").trim();
            return auth(data.newUser(false, email, r.s("password"), nick, now()));
        });
        // bind or change the signed-in user's email with the code mailed to the new address
        on("v1/user.set_email", r -> {
            // Requires a login. The code must be the one mailed to the new address (9055
            // otherwise), and an address held by another account answers 4014; setting one's own
            // current address again is allowed.
            User u = need(r);
            String email = r.s("user_email").trim().toLowerCase(Locale.ROOT);
            checkMailedCode(email, r.s("email_code"), 9055);
            User other = data.userByEmail(email);
            if (other != null && other != u) throw bad(4014, "Email already registered");
            // binding goes on to set the password with the same code; a change ends here
            if (r.s("send_type").isEmpty()) data.emailCodes.remove(email);
            u.email = email;
            return ok("Success"); // and for a set address
        });
        on("v1/user.email_set_pass", r -> {
            // The code is removed only after every check passes, so a failed attempt can be
            // retried with it. A new token is issued and earlier sessions stay valid.
            String email = r.s("email").trim().toLowerCase(Locale.ROOT);
            checkMailedCode(email, r.s("email_code"), 9055);
            User u = data.userByEmail(email);
            if (u == null) throw bad(4012, "No account for this email");
            if (r.s("password").length() < 6) throw bad(4015, "Password must have at least 6 characters");
            data.emailCodes.remove(email);
            u.password = r.s("password");
            return auth(u);
        });
        // The address is trimmed only before lookup.
        on("v1/user.check_email", r -> o("exists", data.userByEmail(r.s("email").trim()) != null));
        on("v1/user.info", r -> userJ(need(r)));
        on("v1/user.nick", r -> {
            User u = need(r);
            // 1 to 20 characters after trimming, unique ignoring case among other users; keeping
            // one's own nick is allowed.
            String nick = r.s("nickname").trim();
            if (nick.isEmpty() || nick.length() > 20) throw bad(4020, "Nickname must have 1 to 20 characters");
            for (User other : data.users.values())
                if (other != u && other.nick.equalsIgnoreCase(nick)) throw bad(4021, "Nickname already taken");
            u.nick = nick;
            return ok("Nickname changed");
        });
        // reading preferences: every genre (one list for every section), checked when the user chose it
        on("v1/user.reading_prefers", r -> {
            // Each genre, marked as chosen when its id is in the user's preferences.
            User u = need(r);
            return o("list", data.genres.stream().map(g -> o("class_id", g.id, "class_name", g.name,
                    "is_checked", u.readingPrefers.contains(g.id) ? 1 : 0)).collect(Collectors.toList()));
        });
        on("v1/user.save_reading_prefers", r -> {
            User u = need(r);
            // Replaces the whole set, so an empty class_ids clears it.
            u.readingPrefers.clear();
            u.readingPrefers.addAll(r.ints("class_ids"));
            return ok("Preferences saved");
        });
        on("v1/user.setUserLang", r -> {
            // lang defaults to "en".
            need(r).lang = r.s("lang", "en");
            return ok("Language set");
        });
        on("v1/user.password_check", r -> {
            User u = need(r);
            // An empty stored password never matches.
            if (u.password.isEmpty() || !u.password.equals(r.s("password"))) throw bad(4013, "Wrong password");
            return ok("Password correct");
        });
        on("v1/user.surplus", r -> balanceJ(need(r)));

        // bookshelf
        on("v1/bookshelf.lists", r -> {
            // 50 books per page by default, in shelfList's pinned-then-order order.
            User u = need(r);
            return o("is_first_pull", false, "list", slice(shelfList(u), r.i("offset", 0), r.i("limit", 50)));
        });
        on("v1/bookshelf.pull", r -> {
            User u = need(r);
            // The same list appears under both list and data; total is the shelf size.
            return o("is_first_pull", false, "list", shelfList(u), "data", shelfList(u), "total", u.shelf.size());
        });
        on("v1/bookshelf.save", r -> {
            User u = need(r);
            int id = r.i("tid", 0);
            // status 0 removes without checking the book, so an unknown id is no error.
            if (r.i("status", 1) == 0) {
                u.shelf.remove(id);
                return ok("Removed from shelf");
            }
            addShelf(u, id);
            ShelfEntry e = u.shelf.get(id);
            // top and order keep their current values unless given. An order that is not a number
            // throws NumberFormatException, which serve answers with 400.
            e.top = r.i("top", e.top);
            String order = r.s("order");
            if (!order.isEmpty()) e.order = Double.parseDouble(order);
            return ok("Saved to shelf");
        });
        on("v1/bookshelf.batchDel", r -> {
            // The count reported is the number of ids asked, not the number actually removed.
            User u = need(r);
            List<Integer> ids = r.ints("tids");
            ids.forEach(u.shelf::remove);
            return ok(ids.size() + " book(s) removed");
        });
        on("v1/bookshelf.sync", r -> {
            User u = need(r);
            // Takes a JSON array of {tid} or {book_id} items plus save and del fields. Adds run
            // before deletes, so an id in both ends up removed. An unknown book stops the sync
            // with 404, but the books added before it stay added.
            List<?> items = r.body instanceof List ? (List<?>) r.body : List.of();
            for (Object it : items) if (it instanceof Map) addShelf(u, (int) Double.parseDouble(String.valueOf(
                    ((Map<?, ?>) it).get(((Map<?, ?>) it).containsKey("tid") ? "tid" : "book_id"))));
            r.ints("save").forEach(id -> addShelf(u, id));
            r.ints("del").forEach(u.shelf::remove);
            return o("code", 0, "desc", "ok", "list", shelfList(u));
        });
        on("v1/shelf.sync", r -> {
            User u = need(r);
            // Same save-then-delete order as the other sync; the answer is the bare shelf list.
            r.ints("save").forEach(id -> addShelf(u, id));
            r.ints("del").forEach(u.shelf::remove);
            return shelfList(u);
        });
        on("v1/shelf.save", r -> {
            User u = need(r);
            // book_id is preferred, falling back to book_ids; with neither, 400.
            List<Integer> ids = r.ints("book_id").isEmpty() ? r.ints("book_ids") : r.ints("book_id");
            if (ids.isEmpty()) throw bad(400, "book_id is required");
            ids.forEach(id -> addShelf(u, id));
            return ok("Saved");
        });
        on("v1/shelf.delete", r -> {
            User u = need(r);
            // The count is of ids asked, whether or not they were on the shelf.
            List<Integer> ids = r.ints("book_id").isEmpty() ? r.ints("book_ids") : r.ints("book_id");
            ids.forEach(u.shelf::remove);
            return ok(ids.size() + " book(s) removed");
        });
        on("v1/bookshelf.checkExists", r -> {
            User u = need(r);
            Map<String, Object> out = new LinkedHashMap<>();
            // For each key of the JSON body, the ids under it that are on the shelf, as text:
            // {"a":[1,2]} with book 2 shelved gives {"a":["2"]}.
            if (r.body instanceof Map) for (Object k : ((Map<?, ?>) r.body).keySet())
                out.put((String) k, r.ints((String) k).stream().filter(u.shelf::containsKey).map(String::valueOf).collect(Collectors.toList()));
            return out;
        });
        on("v1/shelf.quick_access", r -> {
            User u = need(r);
            List<ReadLog> logs = new ArrayList<>(u.readLogs.values());
            // Reversed so the latest read comes first (see saveReadLog); four are shown, and total
            // counts all.
            java.util.Collections.reverse(logs);
            List<Object> l = logs.stream().map(x -> {
                Book b = data.books.get(x.bookId);
                return o("id", b.id, "title", b.name, "desc", x.chapterTitle, "image", cover(b).get("vert"), "url", "",
                        "start_time", x.readTime, "end_time", 0, "pop_position", 0, "icon", "");
            }).collect(Collectors.toList());
            return o("data", slice(l, 0, 4), "total", l.size());
        });

        // reading history
        on("v1/readlog.save", r -> {
            User u = need(r);
            // readtime defaults to the current time in seconds.
            saveReadLog(u, r.i("book_id", 0), r.i("chapter_id", 0), r.i("position", 0), r.i("readtime", (int) now()));
            return ok("Saved");
        });
        on("v1/readlog.get", r -> {
            User u = need(r);
            Book b = book(r.i("book_id", 0));
            ReadLog l = u.readLogs.get(b.id);
            // A book never read gives an empty log rather than 404.
            return l == null ? o("book_id", b.id, "chapter_id", 0, "chapter_title", "", "position", 0, "readtime", 0) : readLogJ(l);
        });
        on("v1/readlog.batchsave", r -> {
            User u = need(r);
            int n = 0;
            // Each item is "book_chapter_time", for example "12_340_5000". A wrong number of parts
            // answers 400, and items before it stay saved.
            for (String s : r.strs("books")) {
                String[] p = s.split("_");
                if (p.length != 3) throw bad(400, "Expected bookId_chapterId_readTime, got " + s);
                saveReadLog(u, Integer.parseInt(p[0]), Integer.parseInt(p[1]), 0, Long.parseLong(p[2]));
                n++;
            }
            return ok(n + " saved");
        });
        on("v1/readlog.delete", r -> {
            User u = need(r);
            // Removes the logs of the given books; the count is of ids asked.
            List<Integer> ids = r.ints("book_id");
            ids.forEach(u.readLogs::remove);
            return ok(ids.size() + " deleted");
        });
        on("v1/readlog.pull", r -> {
            User u = need(r);
            // Newest first, optionally one section; the page starts at the next_offset sent.
            List<ReadLog> logs = u.readLogs.values().stream().sorted(Comparator.comparingLong((ReadLog l) -> -l.readTime))
                    .filter(l -> r.i("section", 0) <= 0 || data.books.get(l.bookId).section == r.i("section", 0))
                    .collect(Collectors.toList());
            int offset = r.i("next_offset", 0);
            return pagination(slice(logs, offset, r.i("limit", 20)).stream().map(this::readLogJ).collect(Collectors.toList()),
                    offset, logs.size());
        });

        // comments (CommentService paths as in the comic version's ApiService: comment.list / comment.post / comment.vote)
        on("v1/comment.list|v1/comment.book_detail_list", r -> {
            User u = user(r);
            // comment_target, else book_id, names the book, which must exist.
            int bookId = r.i("comment_target", r.i("book_id", 0));
            book(bookId);
            // -1 means any chapter or any paragraph; the paragraph comes from what_paragraph, else
            // paragraph.
            int chapterId = r.i("chapter_id", -1), paragraph = r.i("what_paragraph", r.i("paragraph", -1));
            // comment_id, else parent_id, selects replies to that comment; the default 0 lists
            // top-level comments.
            int parent = r.i("comment_id", r.i("parent_id", 0));
            int limit = r.i("limit", 15);
            // A page parameter (1-based) takes precedence over offset: page 3 with limit 15 starts
            // at 30.
            int offset = r.params.containsKey("page") ? (Math.max(1, r.i("page", 1)) - 1) * limit : r.i("offset", 0);
            // Order 2 sorts by most likes; anything else sorts newest first, with ties broken by
            // higher id.
            Comparator<Comment> c = r.i("order", r.i("list_type", 1)) == 2
                    ? Comparator.comparingInt((Comment x) -> -x.likes.size()) : Comparator.comparingLong((Comment x) -> -x.time).thenComparingInt(x -> -x.id);
            List<Comment> all = data.comments.stream().filter(x -> !x.deleted && x.bookId == bookId && x.parentId == parent
                    && (chapterId < 0 || x.chapterId == chapterId) && (paragraph < 0 || x.paragraph == paragraph))
                    .sorted(c).collect(Collectors.toList());
            List<Object> page = slice(all, offset, limit).stream().map(x -> commentJ(x, u, true)).collect(Collectors.toList());
            // The three most liked comments of the whole filtered set, not just of this page.
            List<Object> best = all.stream().sorted(Comparator.comparingInt((Comment x) -> -x.likes.size())).limit(3)
                    .map(x -> commentJ(x, u, true)).collect(Collectors.toList());
            Map<String, Object> m = pagination(page, offset, all.size());
            m.put("jx_list", best);
            m.put("zx_list", page);
            m.put("code", 0); // code and desc: BaseDataModel, as CommentService.getComments reads this list
            m.put("desc", "ok");
            return m;
        });
        // CommentService.getNewComments: a page (page 0 and 1 are the first) of a book's comments of one type, for a
        // paragraph or under a parent when given; next_offset is the next page (the app sends it back as page), -1 at the end.
        on("v1/comment.new_list", r -> {
            User u = user(r);
            int bookId = r.i("comment_target", 0);
            book(bookId);
            int type = r.i("comment_type", 0), paragraph = r.i("what_paragraph", -1), parent = r.i("parent_id", 0);
            // Pages 0 and 1 both give the first page.
            int limit = r.i("limit", 15), page = Math.max(1, r.i("page", 1)), offset = (page - 1) * limit;
            Comparator<Comment> c = r.i("order", 1) == 2
                    ? Comparator.comparingInt((Comment x) -> -x.likes.size()) : Comparator.comparingLong((Comment x) -> -x.time).thenComparingInt(x -> -x.id);
            List<Comment> all = data.comments.stream().filter(x -> !x.deleted && x.bookId == bookId && x.parentId == parent
                    && (type <= 0 || x.type == type) && (paragraph < 0 || x.paragraph == paragraph))
                    .sorted(c).collect(Collectors.toList());
            boolean replies = r.i("is_reply", 0) == 1;
            List<Object> items = slice(all, offset, limit).stream().map(x -> commentJ(x, u, replies)).collect(Collectors.toList());
            Map<String, Object> m = pagination(items, offset, all.size());
            // Example with 35 comments and limit 15: page 2 covers 15..29 and gives next 3; page 3
            // ends at 35 and gives -1.
            int next = offset + items.size() < all.size() ? page + 1 : -1;
            m.put("next_offset", next);
            m.put("next_id", String.valueOf(next));
            // A deleted or unknown parent answers 404.
            m.put("comment_info", parent != 0 ? commentJ(comment(parent), u, false) : o());
            return m;
        });
        on("v1/comment.post", r -> {
            User u = need(r);
            Book b = book(r.i("comment_target", r.i("book_id", 0)));
            // 1 to 1000 characters after trimming.
            String text = r.s("comment_content").trim();
            if (text.isEmpty()) throw bad(4030, "Comment is empty");
            if (text.length() > 1000) throw bad(4031, "Comment is too long");
            int chapterId = r.i("chapter_id", 0);
            // chapter_id 0 posts on the book; an unknown chapter answers HTTP 400 with code 404.
            if (chapterId != 0 && b.chapter(chapterId) == null) throw bad(404, "Chapter " + chapterId + " not in book");
            int parent = r.i("parent_id", 0);
            // A parent must exist and not be deleted.
            if (parent != 0) comment(parent);
            // The type defaults to 1 for book comments and 2 for chapter ones. The nick is copied
            // at posting, so later nick changes do not alter old comments.
            Comment c = new Comment(data.nextCommentId++, b.id, chapterId, r.i("what_paragraph", 0), parent, u.id, u.nick,
                    r.i("comment_type", chapterId == 0 ? 1 : 2), text, now());
            data.comments.add(c);
            Map<String, Object> m = ok("Comment posted");
            m.put("data", o("comment_id", String.valueOf(c.id)));
            return m;
        });
        on("v1/comment.vote", r -> {
            User u = need(r);
            Comment c = comment(r.i("comment_id", r.i("id", 0)));
            // action=cancel removes the user's like; any other action adds it.
            if ("cancel".equals(r.s("action"))) c.likes.remove(u.id); else c.likes.add(u.id);
            Map<String, Object> m = ok("ok");
            m.put("data", o("comment_id", String.valueOf(c.id), "vote_num", c.likes.size()));
            return m;
        });
        on("v1/comment.delete", r -> {
            User u = need(r);
            Comment c = comment(r.i("comment_id", r.i("id", 0)));
            // Only the poster may delete (403). Deletion only flags the comment, and every lookup
            // then treats it as gone.
            if (c.userId != u.id) throw new ApiError(403, 403, "Not your comment");
            c.deleted = true;
            return ok("Comment deleted");
        });

        // daily check-in and rewards
        on("v1/user.sign", r -> o("premium", signIn(need(r)), "lottery_list", new int[0], "double", false));
        on("v1/sign.continued_list", r -> {
            User u = need(r);
            LocalDate t = today();
            boolean signedToday = u.signedOn(t);
            int streak = u.streak(t);
            // pos is today's place in the seven-day strip. A streak of 2 with today not signed
            // gives 2; a streak of 3 including today also gives 2.
            int pos = signedToday ? (streak - 1) % 7 : streak % 7;
            List<Object> days = new ArrayList<>();
            for (int k = 1; k <= 7; k++) {
                // The strip starts pos days before today, and every earlier date in it shows as
                // signed.
                LocalDate d = t.plusDays(k - 1 - pos);
                String status = d.isBefore(t) || (d.equals(t) && signedToday) ? "signed" : d.equals(t) ? "today" : "unsigned";
                days.add(o("signed_day", k, "premium", signReward(k), "final_premium", signReward(k), "status", status,
                        "icon_url", "", "isActivity", false, "date", d.toString()));
            }
            // today_premium is signReward(pos+1); tomorrow wraps after day 7: pos 6 gives
            // tomorrow's day 1, 10.
            return o("list", days, "background_url", "", "today_premium", String.valueOf(signReward(pos + 1)),
                    "tomorrow_premium", String.valueOf(signReward((pos + 1) % 7 + 1)), "today_date", t.toString());
        });
        on("v1/sign.continued2", r -> {
            User u = need(r);
            boolean first = !u.signedOn(today());
            // Unlike user.sign, a repeat call does not fail; it answers with reward 0.
            int reward = first ? signIn(u) : 0;
            return o("is_first", first, "sign_tips", first ? "Checked in: +" + reward + " bonus" : "Already checked in today",
                    "reward_num", reward, "consecutive_days", u.streak(today()), "prize_list", List.of(),
                    "first_open", "", "open", "", "upgrade_success", "");
        });
        on("v1/welfare.daily_new|v1/welfare.daily_new_reuse", r -> {
            User u = need(r);
            // Only the daily tasks are listed.
            return o("welfare_list", tasks(u), "once_welfare_list", List.of(), "reuse_welfare_list", List.of(), "banner", null);
        });
        on("v1/welfare.receive|v1/welfare.receive_reuse|v1/task.finish|v1/task.finish_reuse",
                r -> receiveTask(need(r), r.i("id", r.i("task_id", 0))));
        on("v1/user.premium|v1/user.premium_more", r -> {
            User u = need(r);
            // Grants newest first; each shows as unspent, expiring 7 days (604800 s) after it was
            // granted.
            List<Grant> gs = new ArrayList<>(u.grants);
            java.util.Collections.reverse(gs);
            return slice(gs, r.i("offset", 0), r.i("limit", 20)).stream().map(g -> o("id", g.id, "premium_coin", g.amount,
                    "premium_remain", g.amount, "premium_create", g.time, "premium_end", g.time + 7 * 86400L, "type", "bonus",
                    "status", 1, "desc", g.desc, "action_name", "", "action", "", "book_name", "")).collect(Collectors.toList());
        });

        // messages
        // the activity centre: pages from next_id (an offset), the running ones marked 1 and the ended ones 2
        on("v1/charge.task_list", r -> {
            // next_id is a plain offset into the activities.
            int from = r.i("next_id", 0);
            List<StandInData.Activity> page = slice(data.activities, from, r.i("limit", 10));
            return o("data", page.stream().map(x -> o("event_id", x.id, "event_name", x.name, "event_desc", x.desc,
                    "active_time", x.start, "expiry_time", x.end, "event_status", x.end < now() ? 2 : 1, "fire_status", 0,
                    "is_need_login", 0, "url", x.url, "img", "")).collect(Collectors.toList()), "next_id", from + page.size());
        });
        // Every type, newest first, by offset and limit.
        on("v1/messagecenter.list", r -> slice(messages(need(r), 0), r.i("offset", 0), r.i("limit", 20)).stream()
                .map(this::messageJ).collect(Collectors.toList()));
        on("v1/messagecenter.listByType|v1/siteMessage.getList", r -> {
            User u = need(r);
            // The per-type counts come with the requested page.
            return o("type_list", messageTypes(u), "list", slice(messages(u, r.i("type", 0)), r.i("offset", 0), r.i("limit", 20))
                    .stream().map(this::messageJ).collect(Collectors.toList()));
        });
        on("v1/siteMessage.allRead", r -> {
            User u = need(r);
            // Marks every undeleted message of the type as read; type 0 means all.
            return markMessages(u, messages(u, r.i("type", 0)).stream().map(m -> m.id).collect(Collectors.toList()), false);
        });
        // Ids come from ids.
        on("v1/siteMessage.batchRead", r -> markMessages(need(r), r.ints("ids"), false));
        on("v1/siteMessage.batchDelete", r -> markMessages(need(r), r.ints("ids"), true));
        // This path reads message_ids instead.
        on("v1/messagecenter.batchDelete", r -> markMessages(need(r), r.ints("message_ids"), true));

        // the books recommended beside a book: those of its genre first, then the rest of its section
        on("v1/chapter.user_preference_books", r -> {
            Book b = book(r.i("book_id", 0));
            // At most six other books of the section: the same genre first, then most read.
            List<Object> items = books(b.section).stream().filter(x -> x.id != b.id)
                    .sorted(Comparator.comparingInt((Book x) -> x.genre.id == b.genre.id ? 0 : 1).thenComparingInt(x -> -x.readNum))
                    .limit(6).map(x -> o("type", 0, "book_id", x.id, "event_id", 0, "prize_id", 0, "prize_value", 0,
                            "free_end_time", 0, "free_time_limit", 0, "book_name", x.name, "book_cover", cover(x),
                            "book_score", x.score, "book_status", x.status,
                            "book_status_name", x.status == 2 ? "Completed" : "Ongoing", "receive_method", 0,
                            "subclass_name", x.genre.name, "receive_status", 0))
                    .collect(Collectors.toList());
            return o("list", items, "dedicated_book_title", "", "freelimit_book_title", "", "ads_freelimit_book_title", "",
                    "ordinary_book_title", "You may also like");
        });
        // user centre: red dots, gift packs, bound accounts, shielded chapters, tickets, avatar
        on("v1/notification.usercenterV3", r -> {
            // This registration replaces the earlier handler for the V3 path, since on() puts into
            // a map. Here each badge also carries its count.
            User u = need(r);
            long unreadMessages = messages(u, 0).stream().filter(m -> !m.read).count();
            long replies = u.feedbacks.stream().filter(f -> f.parentId != 0).count();
            boolean signed = u.signedOn(today());
            return o("pay", badgeJ(false, "", 0), "feedback", badgeJ(replies > 0, "", (int) replies),
                    "task_daily", badgeJ(!signed, signed ? "" : "Check in today", signed ? 0 : 1),
                    "message_center", badgeJ(unreadMessages > 0, "", (int) unreadMessages));
        });
        on("v1/user.getUserPrizeListByPack", r -> {
            need(r);
            List<Object> packs = new ArrayList<>();
            // One pack per day of the check-in cycle, with that day's reward: 10 up to 40.
            for (int day = 1; day <= 7; day++)
                packs.add(o("day", day, "icon", "", "id", day, "num", signReward(day), "prize_id", day));
            return packs;
        });
        on("v1/user.snsdetail", r -> {
            User u = need(r);
            // Guests have no linked accounts; others show their email.
            return o("accounts", u.guest ? List.of() : List.of(o("nick", u.email, "site", "email")));
        });
        on("v1/complaint.user_shield_list", r -> o("shield_list", need(r).shields.entrySet().stream()
                .map(e -> o("book_id", e.getKey(), "chapter_ids", new ArrayList<>(e.getValue()))).collect(Collectors.toList())));
        // Requires a login; the balance is read from the user record.
        on("v1/month_ticket.user_balance", r -> o("month_ticket_number", need(r).tickets));
        on("v1/user.upload_avatar", r -> {
            User u = need(r);
            // A file part is required, but only a path naming the user and time is stored.
            if (r.files == 0) throw bad(4050, "No avatar image");
            u.avatar = "avatar/" + u.id + "/" + now() + ".png";
            return o("avatar", o("vert", u.avatar, "horz", u.avatar));
        });

        // feedback
        on("v1/feedback.add", r -> {
            User u = need(r);
            String text = r.s("feed_content").trim();
            if (text.isEmpty()) throw bad(4040, "Feedback is empty");
            int parent = r.i("parent_id", 0);
            // A reply must point at one of the user's own feedback entries.
            if (parent != 0 && u.feedbacks.stream().noneMatch(f -> f.id == parent)) throw bad(404, "Feedback " + parent + " not found");
            // The category defaults to 1; attachments are counted only.
            u.feedbacks.add(new Feedback(data.nextFeedbackId++, r.i("feed_class", 1), parent, text, r.s("system"), r.files, now()));
            Map<String, Object> sent = ok("Thanks for your feedback");
            sent.put("code", 200); // the feedback form takes code 200 as sent
            return sent;
        });
        on("v1/feedback.my_feedback_list", r -> {
            User u = need(r);
            List<Feedback> fs = u.feedbacks.stream().filter(f -> f.parentId == 0).collect(Collectors.toList());
            java.util.Collections.reverse(fs);
            return slice(fs, r.i("offset", 0), r.i("limit", 20)).stream().map(f -> feedbackJ(u, f)).collect(Collectors.toList());
        });
        on("v1/feedback.detail", r -> {
            User u = need(r);
            int id = r.i("feed_id", 0);
            List<Object> out = u.feedbacks.stream().filter(f -> f.id == id || f.parentId == id)
                    .map(f -> o("reply", null, "user_feed", feedbackJ(u, f))).collect(Collectors.toList());
            if (out.isEmpty()) throw new ApiError(404, 404, "Feedback " + id + " not found");
            return out;
        });
        on("v1/feedback.add_chapter_error|v1/report.error_submit", r -> {
            User u = need(r);
            // The text comes from content, else feed_content, else error_content; a blank result
            // falls back to the whole JSON body.
            String text = r.s("content", r.s("feed_content", r.s("error_content")));
            if (text.isBlank() && r.body instanceof Map) text = Json.write(r.body);
            if (text.isBlank()) throw bad(4040, "Report is empty");
            // Stored as a type-2 feedback whose system field holds page_url.
            u.feedbacks.add(new Feedback(data.nextFeedbackId++, 2, 0, text, r.s("page_url"), r.files, now()));
            return ok("Report received");
        });

        // payment, products and subscription records: nothing is subscribed here
        on("v1/charge.list", r -> o("data", coinProductsJ(r.s("currency", "USD")), "banner", null));
        // The product defaults to coins_100; an unknown id answers 4101.
        on("v1/charge.info_by_product_id|v1/charge.chapterItem", r -> productJ(product(r.s("product_id", "coins_100")), r.s("currency", "USD")));
        // The channel list, never in review mode.
        on("v1/channel.list", r -> o("data", channelsJ(), "is_review", false));
        // the payment page's channels and the coin products payable through them
        on("v1/charge.channel_pay_list", r -> o("channel_list", channelsJ(), "charge_list", coinProductsJ("USD"), "is_review", false));
        on("v1/order.create", r -> {
            User u = need(r);
            Product p = product(r.s("product_id"));
            // The id is "SI" plus a counter, and the fee is in currency units: 499 cents give
            // 4.99.
            Order ord = new Order("SI" + (data.nextOrderId++), p.id, r.s("channel_code", "googleplay"), p.priceCents / 100.0, now());
            u.orders.add(ord);
            return orderJ(ord, p);
        });
        on("v1/order.latest_query", r -> {
            User u = need(r);
            // The newest order matching channel_code, or any channel when none is given; with no
            // match, 404.
            for (int i = u.orders.size() - 1; i >= 0; i--) {
                Order ord = u.orders.get(i);
                if (r.s("channel_code").isEmpty() || ord.channel.equals(r.s("channel_code"))) return orderJ(ord, product(ord.productId));
            }
            throw new ApiError(404, 404, "No order");
        });
        on("v1/order.cancel", r -> {
            User u = need(r);
            // The order must be the user's own (404 otherwise); its status becomes 2.
            Order ord = u.orders.stream().filter(x -> x.id.equals(r.s("order_id"))).findFirst()
                    .orElseThrow(() -> new ApiError(404, 404, "Order " + r.s("order_id") + " not found"));
            ord.status = 2;
            return ok("Order cancelled");
        });
        // a Google Play purchase is checked against Play's record of it (the billing stand-in's, which only a test's
        // purchase makes): the bought product's order (the one named, else a new one) is paid once and its coins added
        on("v1/charge.google", r -> {
            // The system property billing.standin.purchase.<token> must hold the bought product's
            // id, or the answer is 402 with code 4100.
            User u = need(r);
            Product p = product(r.s("product_id"));
            String token = r.s("purchase_token");
            if (token.isEmpty() || !p.id.equals(System.getProperty("billing.standin.purchase." + token)))
                throw new ApiError(402, 4100, "Payment could not be verified");
            // The named order is reused; otherwise a new one is created for the purchase.
            Order ord = u.orders.stream().filter(x -> x.id.equals(r.s("order_id"))).findFirst().orElse(null);
            if (ord == null) {
                ord = new Order("SI" + (data.nextOrderId++), p.id, "googleplay", p.priceCents / 100.0, now());
                u.orders.add(ord);
            }
            // chargedTokens makes crediting happen once per token; a repeat answers success
            // without adding coins again. Coins go to coin, and the bonus is added as a grant.
            if (data.chargedTokens.add(token)) {
                ord.status = 1;
                u.coin += p.coins;
                if (p.bonus > 0) data.grant(u, p.bonus, "Top-up: " + p.name, now());
            }
            return o("code", 0, "desc", "", "data", o("result", o("code", 0, "desc", "", "message", "Purchase completed",
                    "coin", p.coins, "premium", p.bonus, "order_type", 1, "order_fee", String.valueOf(ord.fee))));
        });
        on("v1/charge.google_subscribe|v1/charge.google_subscribe2|v1/charge.huawei|v1/charge.alipay"
                + "|v1/charge.weixin|v1/charge.paypal|v1/redeem.exchange|v1/chapter.batch2|v1/chapter.batch3", r -> {
            // The login is checked first, so anonymous callers get 401 rather than 402.
            need(r);
            throw new ApiError(402, 4100, "Payment could not be verified");
        });
        // Always not subscribed, signed in or not.
        on("v1/myvip.simple", r -> o("is_open", false, "desc", "Not subscribed", "expiry_time", 0, "member_h5", "",
                "member_privilege_h5", "", "member_desc", "", "vip_paused_status", 0, "vip_level", 0, "paused_auto_resume_time", 0));
        on("v1/myvip.detail", r -> {
            // Requires a login, then answers not subscribed.
            need(r);
            return o("desc", "Not subscribed", "is_open", false, "expiry_time", 0, "is_auto_subscribe", 0, "product_id", "",
                    "purchase_token", "", "platform", "", "member_h5", "", "member_privilege_h5", "", "member_desc", "",
                    "vip_type", 0, "is_has_active", false, "subscript", "", "vip_paused_status", 0, "paused_auto_resume_time", 0);
        });
        // No discount is ever held.
        on("v1/mydiscount.simple", r -> o("discount", 0, "is_bought", 0, "is_expiry", 1, "desc", "", "expiry_time", 0));
        // Only paid orders are charge records; nothing is ever spent here.
        on("v1/user.charge", r -> need(r).orders.stream().filter(x -> x.status == 1).skip(r.i("offset", 0)).limit(r.i("limit", 20))
                .map(x -> o("order_fee", x.fee, "order_coin", product(x.productId).coins, "order_premium", product(x.productId).bonus,
                        "order_modify", x.created, "product_name", product(x.productId).name, "channel_name", x.channel, "currency_code", "USD"))
                .collect(Collectors.toList()));
        on("v1/user.cost_list|v1/user.cost_detail|v1/user.premium_dedicated", r -> {
            // Requires a login; nothing is spent, so every list is empty.
            need(r);
            return List.of();
        });
    }
}
