/*
 * Stand-in for the app's API server, which can't be had here: the small in-memory data set
 * (books, chapters, genres, rankings, users, shelves, read logs, comments, messages, feedback,
 * orders, gifts) that ApiStandIn computes its answers from and changes on writes.
 */
package apistandin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class StandInData {

    static final class Genre {
        final int id;
        final String name;
        final int group;

        Genre(int id, String name, int group) { this.id = id; this.name = name; this.group = group; }
    }

    static final class Chapter {
        final int id, index;
        final String title, content;
        /** Coins that unlock the chapter; 0 for a free one. */
        int price;

        Chapter(int id, int index, String title, String content) {
            this.id = id; this.index = index; this.title = title; this.content = content;
        }

        int words() { return content.split("\\s+").length; }
    }

    static final class Book {
        final int id, section, authorId, status;
        final String name, author, intro, tags;
        final Genre genre;
        final float score;
        final long created, updated;
        final boolean free;
        final List<Chapter> chapters = new ArrayList<>();
        /** The gifts sent to the book, oldest first. */
        final List<SentGift> gifts = new ArrayList<>();
        int readNum, votes;

        Book(int id, int section, String name, String author, int authorId, Genre genre, int status, float score,
             String tags, String intro, long created, int readNum, boolean free) {
            this.id = id; this.section = section; this.name = name; this.author = author; this.authorId = authorId;
            this.genre = genre; this.status = status; this.score = score; this.tags = tags; this.intro = intro;
            this.created = created; this.updated = created + 86400L * 30; this.readNum = readNum; this.free = free;
        }

        int words() { return chapters.stream().mapToInt(Chapter::words).sum(); }

        Chapter last() { return chapters.get(chapters.size() - 1); }

        Chapter chapter(int chapterId) {
            for (Chapter c : chapters) if (c.id == chapterId) return c;
            return null;
        }
    }

    static final class ReadLog {
        final int bookId, chapterId, position;
        final String chapterTitle;
        final long readTime;

        ReadLog(int bookId, int chapterId, String chapterTitle, int position, long readTime) {
            this.bookId = bookId; this.chapterId = chapterId; this.chapterTitle = chapterTitle;
            this.position = position; this.readTime = readTime;
        }
    }

    static final class ShelfEntry {
        final int bookId;
        final long addTime;
        int top;
        double order;

        ShelfEntry(int bookId, long addTime) { this.bookId = bookId; this.addTime = addTime; this.order = addTime; }
    }

    static final class Message {
        final int id, type;
        final String title, content;
        final long time;
        boolean read, deleted;

        Message(int id, int type, String title, String content, long time) {
            this.id = id; this.type = type; this.title = title; this.content = content; this.time = time;
        }
    }

    static final class Feedback {
        final int id, type, parentId;
        final String content, system;
        final long time;
        final int images;

        Feedback(int id, int type, int parentId, String content, String system, int images, long time) {
            this.id = id; this.type = type; this.parentId = parentId; this.content = content; this.system = system;
            this.images = images; this.time = time;
        }
    }

    static final class Order {
        final String id, productId, channel;
        final double fee;
        final long created;
        int status; // 0 unpaid, 1 paid (a verified Google Play purchase), 2 cancelled

        Order(String id, String productId, String channel, double fee, long created) {
            this.id = id; this.productId = productId; this.channel = channel; this.fee = fee; this.created = created;
        }
    }

    static final class User {
        final int id;
        final boolean guest;
        final long regTime;
        String email, password, nick;
        int coin, premium;
        final Map<Integer, ShelfEntry> shelf = new LinkedHashMap<>();
        final Map<Integer, ReadLog> readLogs = new LinkedHashMap<>();
        final Set<LocalDate> signDays = new LinkedHashSet<>();
        final List<Message> messages = new ArrayList<>();
        final List<Feedback> feedbacks = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final Set<String> claimed = new LinkedHashSet<>();
        final Map<LocalDate, Integer> readSeconds = new HashMap<>();
        final List<Grant> grants = new ArrayList<>();
        String lang = "en";
        String avatar = "";
        int tickets;
        /** The genre ids chosen as reading preferences. */
        final Set<Integer> readingPrefers = new LinkedHashSet<>();
        /** Shielded chapter ids by book. */
        final Map<Integer, Set<Integer>> shields = new LinkedHashMap<>();
        /** Scores given, by book: {translation quality, story development (stars), time}. */
        final Map<Integer, long[]> scores = new LinkedHashMap<>();

        User(int id, boolean guest, String email, String password, String nick, long regTime) {
            this.id = id; this.guest = guest; this.email = email; this.password = password; this.nick = nick;
            this.regTime = regTime;
        }

        boolean signedOn(LocalDate d) { return signDays.contains(d); }

        /** Consecutive signed days ending today (or yesterday when today is not signed yet). */
        int streak(LocalDate today) {
            LocalDate d = signedOn(today) ? today : today.minusDays(1);
            int n = 0;
            while (signDays.contains(d)) { n++; d = d.minusDays(1); }
            return n;
        }
    }

    /** Free premium given to a user (check-in, tasks); nothing is ever bought here. */
    static final class Grant {
        final int id, amount;
        final String desc;
        final long time;

        Grant(int id, int amount, String desc, long time) { this.id = id; this.amount = amount; this.desc = desc; this.time = time; }
    }

    static final class Comment {
        final int id, bookId, chapterId, paragraph, parentId, userId, type;
        final String nick, content;
        final long time;
        final Set<Integer> likes = new LinkedHashSet<>();
        boolean deleted;

        Comment(int id, int bookId, int chapterId, int paragraph, int parentId, int userId, String nick, int type,
                String content, long time) {
            this.id = id; this.bookId = bookId; this.chapterId = chapterId; this.paragraph = paragraph;
            this.parentId = parentId; this.userId = userId; this.nick = nick; this.type = type;
            this.content = content; this.time = time;
        }
    }

    /** A ranking: an id, a title and how books are ordered in it. */
    static final class Rank {
        final int id, group;
        final String type, title;
        final Comparator<Book> order;

        Rank(int id, int group, String type, String title, Comparator<Book> order) {
            this.id = id; this.group = group; this.type = type; this.title = title; this.order = order;
        }
    }

    static final class Product {
        final String id, name, type;
        final int coins, bonus, priceCents;

        Product(String id, String name, String type, int coins, int bonus, int priceCents) {
            this.id = id; this.name = name; this.type = type; this.coins = coins; this.bonus = bonus;
            this.priceCents = priceCents;
        }
    }

    /** A gift of the book page's gift dialog: its price in coins (0 for the free one) and the app drawable it shows. */
    static final class Gift {
        final int id, price;
        final String name, img;

        Gift(int id, String name, int price, String img) { this.id = id; this.name = name; this.price = price; this.img = img; }
    }

    static final class SentGift {
        final User user;
        final Gift gift;
        final long time;

        SentGift(User user, Gift gift, long time) { this.user = user; this.gift = gift; this.time = time; }
    }

    /** An activity of the activity centre: it runs from start to end (seconds). */
    static final class Activity {
        final int id;
        final String name, desc, url;
        final long start, end;

        Activity(int id, String name, String desc, String url, long start, long end) {
            this.id = id; this.name = name; this.desc = desc; this.url = url; this.start = start; this.end = end;
        }
    }

    /** A section of a recommendation page: its name, its store form (a store section's type) and its books' ids. */
    static final class RecommendSection {
        final String name;
        final int type;
        final int[] bookIds;

        RecommendSection(String name, int type, int... bookIds) { this.name = name; this.type = type; this.bookIds = bookIds; }
    }

    /** A recommendation page, which a belvenix://navigator/recommend/<id> link opens: its title and its sections. */
    static final class Recommend {
        final String title;
        final List<RecommendSection> sections;

        Recommend(String title, RecommendSection... sections) { this.title = title; this.sections = List.of(sections); }
    }

    /** The recommendation pages by id. */
    final Map<Integer, Recommend> recommends = new LinkedHashMap<>();

    final List<Activity> activities = new ArrayList<>();
    final List<Genre> genres = new ArrayList<>();
    final Map<Integer, Book> books = new LinkedHashMap<>();
    final List<Rank> ranks = new ArrayList<>();
    final List<Product> products = new ArrayList<>();
    final List<Gift> gifts = new ArrayList<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Tokens of sessions that a later sign-in to the same account ended. */
    final java.util.Set<String> expiredTokens = new java.util.HashSet<>();
    final Map<String, String> emailCodes = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    final Map<String, User> devices = new HashMap<>();
    final Map<String, Integer> events = new LinkedHashMap<>();
    /** The purchase tokens whose purchase has been credited (each is credited once). */
    final Set<String> chargedTokens = new LinkedHashSet<>();
    int nextUserId = 2001, nextCommentId = 1, nextMessageId = 1, nextFeedbackId = 1, nextOrderId = 1, nextGrantId = 1;

    StandInData(long now) {
        Genre fantasy = genre(1, "Fantasy", 1), romance = genre(2, "Romance", 2), mystery = genre(3, "Mystery", 1),
                scifi = genre(4, "Sci-Fi", 1), drama = genre(5, "Drama", 2);
        long day = 86400L;
        book(new Book(101, 1, "The Lantern Keeper", "Mara Quill", 901, fantasy, 1, 4.6f, "magic,quest,lighthouse",
                "A lighthouse keeper finds that her lantern opens doors to drowned kingdoms.", now - 200 * day, 5400, false),
            "Ilse climbed the spiral stairs the way she did every evening, counting the hundred and twelve steps.",
            "The lantern hummed when she lit it, a low sound like a tide turning somewhere far away.",
            "Below the rocks the sea opened, and for a moment she saw towers under the water.",
            "She wrote everything down in the keeper's log, though no one had read it in forty years.");
        book(new Book(102, 2, "Letters from Harbor Street", "June Alder", 902, romance, 2, 4.3f, "letters,slow burn,seaside",
                "Two neighbours who never meet fall for each other through notes left in a shared mailbox.", now - 400 * day, 8100, true),
            "The first note was an apology for a parcel opened by mistake.",
            "Theo answered it on the back of a bakery receipt, and the handwriting made Clara laugh out loud.",
            "By autumn the mailbox held more letters than bills, and neither of them could say when it had started.",
            "Rain drummed on the window while she decided, for the third time, not to knock on his door.");
        book(new Book(103, 1, "The Clockmaker's Alibi", "Owen Frost", 903, mystery, 1, 4.1f, "detective,clocks,village",
                "Every clock in the village stopped at the same minute, and the clockmaker swears he was asleep.", now - 90 * day, 3900, false),
            "Inspector Vale noticed the dust on the pendulum before she noticed the body.",
            "The clockmaker's hands shook, but his story did not change once in three tellings.",
            "Someone had wound every clock backwards, which took patience, and patience takes time.",
            "She left the workshop with a brass key in her pocket and more questions than she came with.");
        book(new Book(104, 1, "Orbit of Small Things", "Ravi Sol", 904, scifi, 2, 4.8f, "space,station,found family",
                "A repair crew on a forgotten station discovers the station has been repairing them.", now - 600 * day, 12000, false),
            "The station's corridors were always a degree warmer than the manifest said they should be.",
            "Nadia traced the extra heat to a room that did not appear on any of the schematics.",
            "Inside, a garden grew under a lamp that nobody had installed.",
            "The crew voted to keep it secret, and the station, it seemed, approved.");
        book(new Book(105, 2, "Summer of the Second Chance", "Lena Brook", 905, drama, 1, 3.9f, "family,summer,hometown",
                "A chef returns home to run her late father's diner for one last summer.", now - 30 * day, 1500, false),
            "The diner still smelled of coffee and burnt sugar, exactly as she remembered.",
            "Her brother had kept the menu unchanged, down to the typo in the pie list.",
            "The regulars came back one by one, each with a story about her father she had never heard.",
            "By the end of the first week she had stopped counting the days until she could leave.");
        recommends.put(23, new Recommend("Editors' Picks", new RecommendSection("Worlds Beyond", 1, 104, 101),
                new RecommendSection("Hearts and Homecomings", 4, 102, 105)));
        recommends.put(24, new Recommend("Rainy Day Mysteries", new RecommendSection("Clues and Clockwork", 2, 103)));
        // the mystery's last chapter is paid: no one here can buy it (chapter purchases are refused)
        books.get(103).last().price = 30;
        ranks.add(new Rank(1, 1, "popular", "Most Read", Comparator.comparingInt((Book b) -> b.readNum).reversed()));
        ranks.add(new Rank(2, 1, "rating", "Top Rated", Comparator.comparingDouble((Book b) -> b.score).reversed()));
        ranks.add(new Rank(3, 2, "new", "New Releases", Comparator.comparingLong((Book b) -> b.created).reversed()));
        ranks.add(new Rank(4, 2, "completed", "Completed",
                Comparator.comparingInt((Book b) -> b.status == 2 ? 0 : 1).thenComparing(Comparator.comparingDouble((Book b) -> b.score).reversed())));
        products.add(new Product("coins_100", "100 Coins", "coin", 100, 0, 99));
        products.add(new Product("coins_550", "550 Coins", "coin", 500, 50, 499));
        products.add(new Product("coins_1200", "1200 Coins", "coin", 1000, 200, 999));
        products.add(new Product("vip_month", "VIP Monthly", "vip", 0, 0, 699));
        gifts.add(new Gift(11, "Rose", 0, "gift_rose"));
        gifts.add(new Gift(12, "Coffee", 10, "gift_coffee"));
        gifts.add(new Gift(13, "Cake", 50, "gift_cake"));
        gifts.add(new Gift(14, "Crown", 200, "gift_crown"));
        activities.add(new Activity(2, "Summer Reading Week", "Read every day for a week for bonus coins.",
                "https://api.service.example/event/summer", now - 3 * day, now + 4 * day));
        activities.add(new Activity(1, "Spring Story Contest", "Vote for the best short story of spring.",
                "https://api.service.example/event/spring", now - 90 * day, now - 60 * day));
        User reader = new User(1001, false, "reader@example.com", "reader123", "Reader", now - 100 * day);
        users.put(reader.id, reader);
        reader.shelf.put(101, new ShelfEntry(101, now - 10 * day));
        reader.shelf.put(104, new ShelfEntry(104, now - 5 * day));
        Book b101 = books.get(101);
        reader.readLogs.put(101, new ReadLog(101, b101.chapters.get(1).id, b101.chapters.get(1).title, 0, now - 2 * day));
        message(reader, 1, "Welcome", "Thanks for joining. Your shelf is ready.", now - 100 * day);
        message(reader, 2, "New chapter", "Orbit of Small Things has a new chapter.", now - day);
        comments.add(new Comment(nextCommentId++, 101, 0, 0, 0, 901, "Mara Quill", 1, "Thank you for reading the keeper's story!", now - 50 * day));
        comments.add(new Comment(nextCommentId++, 101, 0, 0, 0, 1001, "Reader", 1, "The drowned towers scene gave me chills.", now - 20 * day));
        comments.add(new Comment(nextCommentId++, 104, books.get(104).chapters.get(0).id, 2, 0, 1001, "Reader", 2, "I want that garden.", now - 3 * day));
    }

    private Genre genre(int id, String name, int group) {
        Genre g = new Genre(id, name, group);
        genres.add(g);
        return g;
    }

    private static final String[] CHAPTER_NAMES = {"Arrival", "The First Sign", "Under the Surface", "Turning Point", "What Remains"};

    /** Builds chapters whose paragraphs are drawn from the book's own lines, varied by chapter. */
    private void book(Book b, String... lines) {
        books.put(b.id, b);
        for (int n = 1; n <= 5; n++) {
            StringBuilder text = new StringBuilder();
            for (int p = 0; p < 4; p++) {
                if (p > 0) text.append('\n');
                text.append(lines[(n + p) % lines.length]);
                if (p == 3) text.append(" (").append(b.name).append(", chapter ").append(n).append(")");
            }
            b.chapters.add(new Chapter(b.id * 1000 + n, n, "Chapter " + n + ": " + CHAPTER_NAMES[n - 1], text.toString()));
        }
    }

    void message(User u, int type, String title, String content, long time) {
        u.messages.add(new Message(nextMessageId++, type, title, content, time));
    }

    void grant(User u, int amount, String desc, long now) {
        u.premium += amount;
        u.grants.add(new Grant(nextGrantId++, amount, desc, now));
    }

    User newUser(boolean guest, String email, String password, String nick, long now) {
        User u = new User(nextUserId++, guest, email, password, nick, now);
        users.put(u.id, u);
        message(u, 1, "Welcome", "Thanks for joining.", now);
        return u;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (!u.guest && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    Genre genre(String idOrName) {
        for (Genre g : genres) if (String.valueOf(g.id).equals(idOrName) || g.name.equalsIgnoreCase(idOrName)) return g;
        return null;
    }

    Rank rank(int id) {
        for (Rank r : ranks) if (r.id == id) return r;
        return null;
    }
}
