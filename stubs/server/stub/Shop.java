package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** The RPC methods of the stand-in backend and its in-memory state (see StubServer). */
final class Shop {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Collator RU = Collator.getInstance(new Locale("ru", "RU"));
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    final String base;
    volatile String lastCode;
    private final JsonObject settings, units, statusColors, uiMessages, pages;
    private volatile int pageSize;
    /**
     * All catalogue, account and order state lives only in these in-memory maps and lists, filled
     * from the seed in the constructor, and nothing here writes it to storage.
     */
    private final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            regions = new LinkedHashMap<>(), contracts = new LinkedHashMap<>(), accounts = new LinkedHashMap<>(),
            promotions = new LinkedHashMap<>(), filters = new LinkedHashMap<>(), pdas = new LinkedHashMap<>(),
            pickupPoints = new LinkedHashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>(), questions = new ArrayList<>();
    private final Map<String, Integer> files = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();     // Order shape, without the computed fields
    private final Map<String, String> requestOwner = new HashMap<>(); // request id -> account id
    private final List<JsonObject> transactions = new ArrayList<>(); // {id, number, requestId, orderId, date, total}
    private final Map<String, Long> accessTokens = new HashMap<>(), refreshTokens = new HashMap<>(); // token -> expiry ms
    private final Map<String, String> tokenOwner = new HashMap<>();
    private final Map<String, Map<String, Double>> carts = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();
    private final Map<String, List<JsonObject>> userFilters = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000, requestNumber = 0;

    /** A pending confirmation (sign-up, recovery, e-mail change). */
    private static final class Code {
        String id, kind, accountId, target;
        JsonObject payload;
        int code, tries;
        long expires;
    }

    /** A failed call: body statusCode, HTTP code, errorMessage and (optional) userMessage. */
    static final class RpcError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status, http;
        final String user;

        RpcError(int status, String message, String user) {
            this(status, 200, message, user);
        }

        RpcError(int status, int http, String message, String user) {
            super(message);
            this.status = status;
            this.http = http;
            this.user = user;
        }
    }

    static final class Reply {
        final int http;
        final JsonObject body;

        Reply(int http, JsonObject body) {
            this.http = http;
            this.body = body;
        }
    }

    /** Items per list page (reset() brings back the seed's). */
    void setPageSize(int size) {
        pageSize = size;
    }

    Shop(JsonObject seed, String base) {
        this.base = base;
        settings = seed.getAsJsonObject("settings");
        units = seed.getAsJsonObject("units");
        statusColors = seed.getAsJsonObject("statusColors");
        uiMessages = seed.getAsJsonObject("uiMessages");
        pages = seed.getAsJsonObject("pages");
        pageSize = settings.get("pageSize").getAsInt();
        Object[][] lists = {{"products", products}, {"categories", categories}, {"regions", regions}, {"contracts", contracts},
                {"accounts", accounts}, {"promotions", promotions}, {"filters", filters}, {"pdas", pdas}, {"pickupPoints", pickupPoints}};
        for (Object[] l : lists) for (JsonElement e : seed.getAsJsonArray((String) l[0])) {
            @SuppressWarnings("unchecked") Map<String, JsonObject> into = (Map<String, JsonObject>) l[1];
            into.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
        }
        seed.getAsJsonArray("contacts").forEach(e -> contacts.add(e.getAsJsonObject()));
        seed.getAsJsonObject("files").entrySet().forEach(e -> files.put(e.getKey(), e.getValue().getAsInt()));
        seed.getAsJsonObject("favorites").entrySet().forEach(e -> e.getValue().getAsJsonArray()
                .forEach(id -> favorites.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(id.getAsString())));
        seed.getAsJsonObject("carts").entrySet().forEach(e -> e.getValue().getAsJsonObject().entrySet()
                .forEach(i -> carts.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(i.getKey(), i.getValue().getAsDouble())));
        seed.getAsJsonObject("userFilters").entrySet().forEach(e -> e.getValue().getAsJsonArray()
                .forEach(f -> userFilters.computeIfAbsent(e.getKey(), k -> new ArrayList<>()).add(f.getAsJsonObject().deepCopy())));
        seed.getAsJsonArray("requests").forEach(e -> requests.add(loadRequest(e.getAsJsonObject())));
        seed.getAsJsonArray("transactions").forEach(e -> transactions.add(e.getAsJsonObject().deepCopy()));
    }

    /** Turns a seed request into the stored Order shape: product snapshots, fact orders with lines and file URLs. */
    private JsonObject loadRequest(JsonObject s) {
        JsonObject r = copy(s, "id", "number", "status", "date", "regionId", "contractId", "deliveryAddress", "deliveryComment", "rating");
        r.addProperty("title", "Заявка № " + str(s, "number"));
        JsonArray items = new JsonArray(), orders = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            items.add(orderItem(str(r, "id") + "-" + (items.size() + 1), product(str(it, "productId")), it.get("price").getAsLong(), it.get("quantity").getAsDouble()));
        }
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject(), fo = copy(so, "id", "number", "title", "status", "paymentDate", "history");
            JsonArray lines = new JsonArray(), docs = new JsonArray();
            for (JsonElement le : so.getAsJsonArray("items")) {
                JsonObject l = le.getAsJsonObject(), p = product(str(l, "productId"));
                lines.add(jo("price", l.get("price"), "measureUnit", unit(str(p, "unit")), "status", l.get("status"),
                        "shippingDate", l.get("shippingDate"), "product", str(p, "title"), "quantity", l.get("quantity")));
            }
            for (JsonElement fe : so.getAsJsonArray("files")) {
                JsonObject f = fe.getAsJsonObject();
                docs.add(jo("id", f.get("id"), "title", f.get("title"), "value", base + "files/" + str(f, "name")));
            }
            fo.add("items", lines);
            fo.add("files", docs);
            if ("payed".equalsIgnoreCase(str(fo, "status"))) paid.add(str(fo, "id"));
            orders.add(fo);
        }
        r.add("items", items);
        r.add("orders", orders);
        requestOwner.put(str(r, "id"), str(s, "accountId"));
        requestNumber = Math.max(requestNumber, Long.parseLong(str(s, "number")));
        return r;
    }

    // ---------------------------------------------------------------- envelope and dispatch

    static JsonObject errorData(String message) {
        return jo("errorMessage", message);
    }

    static JsonObject envelope(int status, JsonElement data, String userMessage) {
        return jo("statusCode", status, "data", data, "parameters", jo("userMessage", userMessage));
    }

    static void log(String line) {
        System.out.println("[stub] " + line);
    }

    synchronized Reply rpc(String body, String authHeader) {
        String method = "?";
        try {
            JsonObject req;
            try {
                req = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new RpcError(400, "Request body is not a JSON object", "Некорректный запрос");
            }
            method = String.valueOf(str(req, "method"));
            JsonObject data = obj(req, "data") == null ? new JsonObject() : obj(req, "data"), params = obj(req, "parameters");
            List<String> tokens = new ArrayList<>();
            if (authHeader != null) tokens.add(authHeader);
            if (str(params, "Authorization") != null) tokens.add(str(params, "Authorization"));
            JsonElement out = dispatch(method, data, tokens);
            log(method + " -> 200");
            return new Reply(200, envelope(200, out, null));
        } catch (RpcError e) {
            log(method + " -> " + e.status + " " + e.getMessage());
            return new Reply(e.http, envelope(e.status, errorData(e.getMessage()), e.user));
        }
    }

    private JsonElement dispatch(String method, JsonObject d, List<String> tokens) {
        switch (method) { // calls made before sign-in
            case "GetGlobalSettings": return globalSettings();
            case "Authorize": return authorize(d);
            case "UpdateAccessTokens": return updateTokens(d);
            case "StartAccountRegistration": return startRegistration(d);
            case "EndAccountRegistration": return endRegistration(d);
            case "GetPdaConfirmationText": return pda(d);
            case "StartRestorePassword": return startRestore(d);
            case "EndRestorePassword": return endRestore(d);
            default: break;
        }
        JsonObject acc = authorized(tokens);
        switch (method) {
            case "GetAccountData": return accountJson(acc);
            case "SaveAccountData": return saveAccount(acc, d);
            case "BlockAccount": return blockAccount(acc);
            case "StartChangingAccountEmail": return startEmail(acc, d);
            case "EndChangingAccountEmail": acc.addProperty("email", str(checkCode(d, "email", str(acc, "id")).payload, "email")); return null;
            case "GetObjectList": return objectList(acc, d);
            case "GetProductInfo": return productInfo(acc, d);
            case "GetCart": return cartJson(acc);
            case "AddCartItem": return addCartItem(acc, d);
            case "RemoveCartItem": return setCartItem(acc, product(str(d, "productId")), 0);
            case "CreateRequest": return createRequest(acc, d);
            case "RepeatRequest": return repeatRequest(acc, d);
            case "AddToFavorites": favs(acc).add(str(product(str(d, "productId")), "id")); return favoriteIds(acc);
            case "RemoveFromFavorites": favs(acc).remove(str(product(str(d, "productId")), "id")); return favoriteIds(acc);
            case "FavoritesProductsIds": return favoriteIds(acc);
            case "CreateFilter": return saveFilter(acc, d, null);
            case "UpdateFilter": return saveFilter(acc, d, findUserFilter(acc, str(d, "categoryId"), str(d, "name"), true));
            case "DeleteFilter": userFilters(acc).remove(findUserFilter(acc, str(d, "categoryId"), str(d, "name"), true)); return null;
            case "GetContacts": return contactsJson();
            case "RateRequest": return rateRequest(acc, d);
            case "SendQuestion": return sendQuestion(acc, d);
            case "InitPayment": return initPayment(acc, d);
            default: throw new RpcError(400, "Unknown method " + method, "Неизвестный запрос");
        }
    }

    // ---------------------------------------------------------------- settings, sign in, tokens

    private JsonObject globalSettings() {
        JsonArray regs = new JsonArray();
        for (JsonObject r : regions.values())
            regs.add(jo("objectId", jo("id", r.get("id"), "title", r.get("title"), "type", "Region"), "phone", r.get("phone"), "timeOffset", r.get("timeOffset")));
        JsonObject c = copy(settings, "InfoPartition1", "InfoPartition2", "pdaId");
        c.addProperty("lastSyncDate", System.currentTimeMillis() / 1000);
        c.add("availableRegions", regs);
        c.add("uiMessages", uiMessages);
        for (String k : new String[]{"privacyPolicy", "serviceTerms", "promotionIcon", "logo"}) c.addProperty(k, url(str(settings, k)));
        c.add("fileTransferSettings", jo("fileFragmentSize", settings.get("fileFragmentSize")));
        return jo("configuration", c);
    }

    String countryCode() {
        return str(settings, "countryCode");
    }

    String page(String name) {
        return pages.has(name) ? pages.get(name).getAsString() : null;
    }

    private JsonObject authorize(JsonObject d) {
        JsonObject cred = obj(d, "credentials") == null ? d : obj(d, "credentials");
        String login = str(cred, "login"), password = str(cred, "password");
        if (blank(login) || blank(password)) throw new RpcError(400, "Login and password are required", "Введите номер телефона и пароль");
        JsonObject acc = accountByLogin(login);
        // No userMessage: the app shows its own "incorrect login or password" text for a bare 400.
        if (acc == null || !passwordMatches(str(acc, "password"), password)) throw new RpcError(400, "Invalid login or password", null);
        if (truthy(acc.get("blocked"))) throw new RpcError(400, "Account is blocked", "Учётная запись заблокирована");
        return issueTokens(acc);
    }

    private JsonObject issueTokens(JsonObject acc) {
        long now = System.currentTimeMillis();
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, now + settings.get("accessTokenTtlSeconds").getAsLong() * 1000);
        refreshTokens.put(refresh, now + settings.get("refreshTokenTtlSeconds").getAsLong() * 1000);
        tokenOwner.put(access, str(acc, "id"));
        tokenOwner.put(refresh, str(acc, "id"));
        return jo("accessToken", access, "refreshToken", refresh, "accountId", acc.get("id"));
    }

    private JsonObject updateTokens(JsonObject d) {
        String token = String.valueOf(str(d, "refreshToken"));
        Long expiry = refreshTokens.remove(token);
        JsonObject acc = expiry == null ? null : accounts.get(tokenOwner.remove(token));
        if (acc == null || expiry < System.currentTimeMillis() || truthy(acc.get("blocked")))
            throw new RpcError(401, "Refresh token is invalid or expired", "Сессия истекла, войдите снова");
        return issueTokens(acc);
    }

    /** The account of the first valid access token (HTTP header or parameters.Authorization), else statusCode 401. */
    private JsonObject authorized(List<String> tokens) {
        for (String t : tokens) {
            String token = t.startsWith("Bearer ") ? t.substring(7).trim() : t.trim();
            Long expiry = accessTokens.get(token);
            if (expiry != null && expiry > System.currentTimeMillis()) return accounts.get(tokenOwner.get(token));
        }
        throw new RpcError(401, "Access token is missing, invalid or expired", "Сессия истекла");
    }

    synchronized void expireAccessTokens() {
        // Sets every access token's expiry to 0, so authorized rejects them all with statusCode
        // 401 while refresh tokens stay usable for UpdateAccessTokens.
        accessTokens.replaceAll((k, v) -> 0L);
    }

    // ---------------------------------------------------------------- sign up, recovery, e-mail codes

    private JsonObject startRegistration(JsonObject d) {
        String login = phone(str(d, "login"));
        if (login == null) throw new RpcError(400, "Invalid phone", "Некорректный номер телефона");
        if (accountByLogin(login) != null) throw new RpcError(409, "Login exists", "Пользователь с таким номером уже зарегистрирован");
        if (blank(str(d, "firstName"))) throw new RpcError(400, "firstName is required", "Введите имя");
        if (blank(str(d, "password"))) throw new RpcError(400, "password is required", "Введите пароль");
        if (!regions.containsKey(String.valueOf(str(d, "regionId")))) throw new RpcError(400, "Unknown region", "Выберите регион");
        return session(newCode("signup", null, login, d.deepCopy()), "Код подтверждения отправлен на номер " + login);
    }

    private JsonObject endRegistration(JsonObject d) {
        Code c = checkCode(d, "signup", null);
        if (accountByLogin(c.target) != null) throw new RpcError(409, "Login exists", "Пользователь с таким номером уже зарегистрирован");
        JsonObject acc = jo("id", "a" + (++seq), "login", c.target, "email", "", "contracts", new JsonArray());
        for (String k : new String[]{"password", "firstName", "lastName", "patronymic", "regionId"})
            acc.addProperty(k, str(c.payload, k) == null ? "" : str(c.payload, k).trim());
        accounts.put(str(acc, "id"), acc);
        log("registered account " + str(acc, "id") + " " + c.target);
        return issueTokens(acc);
    }

    private JsonObject pda(JsonObject d) {
        JsonObject p = pdas.get(String.valueOf(str(d, "pdaId")));
        if (p == null) throw new RpcError(400, "Unknown pdaId", "Текст согласия не найден");
        return p;
    }

    private JsonObject startRestore(JsonObject d) { // the entity sends login/password; the interactor as written sends phone/newPasswordHash
        String login = str(d, "login") != null ? str(d, "login") : str(d, "phone");
        String password = str(d, "password") != null ? str(d, "password") : str(d, "newPasswordHash");
        JsonObject acc = login == null ? null : accountByLogin(login);
        if (acc == null) throw new RpcError(400, "No such account", "Пользователь с таким номером не найден");
        if (truthy(acc.get("blocked"))) throw new RpcError(400, "Account is blocked", "Учётная запись заблокирована");
        if (blank(password)) throw new RpcError(400, "password is required", "Введите новый пароль");
        return session(newCode("recovery", str(acc, "id"), str(acc, "login"), jo("password", password)),
                "Код подтверждения отправлен на номер " + str(acc, "login"));
    }

    private JsonObject endRestore(JsonObject d) {
        Code c = checkCode(d, "recovery", null);
        accounts.get(c.accountId).addProperty("password", str(c.payload, "password"));
        log("password changed for " + c.target);
        return null;
    }

    private JsonObject startEmail(JsonObject acc, JsonObject d) {
        String email = String.valueOf(str(d, "newEmail")).trim();
        if (!email.matches(EMAIL)) throw new RpcError(400, "Invalid e-mail", "Некорректный e-mail");
        if (email.equalsIgnoreCase(str(acc, "email"))) throw new RpcError(409, "Same e-mail", "Этот e-mail уже указан в профиле");
        for (JsonObject other : accounts.values())
            if (other != acc && email.equalsIgnoreCase(str(other, "email"))) throw new RpcError(409, "E-mail in use", "Этот e-mail уже используется");
        return session(newCode("email", str(acc, "id"), email, jo("email", email)), "Код подтверждения отправлен на " + email);
    }

    private Code newCode(String kind, String accountId, String target, JsonObject payload) {
        Code c = new Code();
        c.id = "s-" + UUID.randomUUID();
        c.kind = kind;
        c.accountId = accountId;
        c.target = target;
        c.payload = payload;
        c.code = 1000 + random.nextInt(9000);
        c.expires = System.currentTimeMillis() + settings.get("codeTtlSeconds").getAsLong() * 1000;
        codes.put(c.id, c);
        // The code is only printed to standard output and kept in lastCode, and nothing here
        // delivers it to the phone number or e-mail address that the session message names.
        lastCode = String.valueOf(c.code);
        log("code for " + target + " : " + c.code);
        return c;
    }

    private JsonObject session(Code c, String message) {
        return jo("sessionId", c.id, "message", message, "ttl", settings.get("codeTtlSeconds"));
    }

    private Code checkCode(JsonObject d, String kind, String accountId) {
        String id = String.valueOf(str(d, "sessionId"));
        Code c = codes.get(id);
        if (c == null || !c.kind.equals(kind) || (accountId != null && !accountId.equals(c.accountId)))
            throw new RpcError(409, "Unknown confirmation session", "Запросите код подтверждения ещё раз");
        if (c.expires < System.currentTimeMillis()) {
            codes.remove(id);
            throw new RpcError(409, "Code expired", "Срок действия кода истёк, запросите новый код");
        }
        Double given = num(d.get("verificationCode"));
        if (given == null || given.intValue() != c.code) {
            if (++c.tries < settings.get("codeTries").getAsInt()) throw new RpcError(409, "Wrong code", "Неверный код подтверждения");
            codes.remove(id);
            throw new RpcError(419, 419, "Too many attempts", "Слишком много попыток, запросите код ещё раз");
        }
        codes.remove(id);
        return c;
    }

    // ---------------------------------------------------------------- account and profile

    private JsonObject accountJson(JsonObject acc) {
        JsonObject o = new JsonObject(), r = regionOf(acc);
        for (String k : new String[]{"login", "email", "firstName", "lastName", "patronymic"}) o.addProperty(k, str(acc, k) == null ? "" : str(acc, k));
        o.add("region", jo("id", r.get("id"), "type", "Region", "title", r.get("title"), "phone", r.get("phone"), "timeOffset", r.get("timeOffset")));
        return o;
    }

    private JsonObject regionOf(JsonObject acc) {
        JsonObject r = regions.get(String.valueOf(str(acc, "regionId")));
        return r != null ? r : regions.values().iterator().next();
    }

    private JsonObject saveAccount(JsonObject acc, JsonObject d) {
        if (d.has("firstName") && blank(str(d, "firstName"))) throw new RpcError(400, "firstName is blank", "Введите имя");
        if (d.has("regionId") && !regions.containsKey(String.valueOf(str(d, "regionId")))) throw new RpcError(400, "Unknown region", "Регион не найден");
        for (String k : new String[]{"firstName", "lastName", "patronymic", "regionId"}) if (str(d, k) != null) acc.addProperty(k, str(d, k).trim());
        return accountJson(acc);
    }

    private JsonObject blockAccount(JsonObject acc) {
        acc.addProperty("blocked", true);
        tokenOwner.entrySet().removeIf(e -> {
            if (!e.getValue().equals(str(acc, "id"))) return false;
            accessTokens.remove(e.getKey());
            refreshTokens.remove(e.getKey());
            return true;
        });
        log("account " + str(acc, "id") + " blocked");
        return null;
    }

    private JsonObject accountByLogin(String login) {
        String norm = phone(login);
        for (JsonObject a : accounts.values()) if (norm != null ? norm.equals(phone(str(a, "login"))) : login.equals(str(a, "login"))) return a;
        return null;
    }

    /** "+7 (916) 123-45-67", "+79161234567", "89161234567" -> "+79161234567"; null when not a phone number. */
    private static String phone(String s) {
        if (s == null) return null;
        String digits = s.replaceAll("\\D", "");
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        return digits.length() == 11 ? "+" + digits : null;
    }

    /** Stored is what the app sent (its hash) or the seed's plain text, which also matches common hashes of it (hex or Base64). */
    private static boolean passwordMatches(String stored, String given) {
        if (stored == null || given == null) return false;
        given = given.trim();
        if (given.equals(stored)) return true;
        for (String alg : new String[]{"SHA-512", "SHA-256", "SHA-1", "MD5"}) {
            try {
                byte[] h = MessageDigest.getInstance(alg).digest(stored.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : h) hex.append(String.format("%02x", b));
                if (given.equalsIgnoreCase(hex.toString()) || given.equals(Base64.getEncoder().encodeToString(h))) return true;
            } catch (java.security.NoSuchAlgorithmException ignored) {
                // every JDK has these digests
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- GetObjectList

    private JsonObject objectList(JsonObject acc, JsonObject d) {
        String type = String.valueOf(str(d, "type"));
        JsonObject q = obj(d, "query");
        JsonElement pq = d.get("pageQuery");
        switch (type) {
            case "Category": return categoryList(q);
            case "Product": {
                List<String> search = cond(q, "search");
                if (search == null) return productPage(acc, applyFilters(inCategory(categoryArg(first(cond(q, "parentId")))), arr(q, "filters"), null), q, pq);
                String text = String.join(" ", search).trim().toLowerCase().replace('ё', 'е');
                return productPage(acc, productsWhere(p -> {
                    String hay = (str(p, "title") + " " + str(p, "code")).toLowerCase().replace('ё', 'е');
                    for (String w : text.split("\\s+")) if (!hay.contains(w)) return false;
                    return !text.isEmpty();
                }), q, pq);
            }
            case "ProductsInPromotion": {
                String promo = String.valueOf(first(cond(q, "promotionId")));
                if (!promotions.containsKey(promo)) throw new RpcError(400, "Unknown promotion", "Акция не найдена");
                return productPage(acc, applyFilters(productsWhere(p -> promo.equals(str(p, "promotionId"))), arr(q, "filters"), null), q, pq);
            }
            case "Favorites": return productPage(acc, productsWhere(p -> favs(acc).contains(str(p, "id"))), q, pq);
            case "Filter": return filterList(q);
            case "UserFilter": {
                String cat = categoryArg(first(cond(q, "categoryId")));
                JsonArray items = new JsonArray();
                for (JsonObject f : userFilters(acc))
                    if (cat.equals(str(f, "categoryId"))) items.add(jo("name", f.get("name"), "values", f.get("values").deepCopy(), "selected", false));
                return jo("items", items.size() > 0 ? items : null, "isLastPage", true, "productsCount", inCategory(cat).size());
            }
            case "Promotion": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : promotions.values()) {
                    JsonObject o = copy(p, "id", "title", "shortDescription", "description", "endDate");
                    o.addProperty("image", url(str(p, "image")));
                    JsonArray imgs = new JsonArray();
                    p.getAsJsonArray("images").forEach(i -> imgs.add(url(i.getAsString())));
                    o.add("images", imgs);
                    list.add(o);
                }
                return page(list, pq, false);
            }
            case "Contract": {
                JsonArray items = new JsonArray();
                acc.getAsJsonArray("contracts").forEach(id -> items.add(contracts.get(id.getAsString())));
                return jo("items", items, "isLastPage", true);
            }
            case "Request": return requestList(acc, q, pq);
            case "Account": {
                String contract = first(cond(q, "contractId"));
                JsonArray items = new JsonArray();
                if (!blank(contract) && !hasContract(acc, contract)) throw new RpcError(400, "Not your contract", "Договор не найден");
                if (!blank(contract)) for (JsonObject a : accounts.values())
                    if (hasContract(a, contract))
                        items.add(jo("id", a.get("id"), "title", fullName(a), "type", "Account", "isLoggedUser", a == acc));
                return jo("items", items.size() > 0 ? items : null);
            }
            case "Transaction": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : transactions) {
                    JsonObject r = request(str(t, "requestId"));
                    if (r == null || !str(acc, "id").equals(requestOwner.get(str(r, "id")))) continue;
                    JsonObject o = copy(t, "id", "number", "date", "total");
                    o.add("requestNumber", r.get("number"));
                    o.add("orderNumber", factOrder(r, str(t, "orderId")).get("number"));
                    list.add(o);
                }
                list.sort(sorter(q, "DATE", "DESC"));
                return page(list, pq, false);
            }
            case "Office": {
                JsonArray items = new JsonArray();
                for (JsonObject p : pickupPoints.values())
                    if (str(p, "regionId").equals(str(regionOf(acc), "id")))
                        items.add(copy(p, "id", "title", "address", "email", "phone", "workingHours", "lat", "lon"));
                return jo("items", items);
            }
            default: throw new RpcError(400, "Unknown object type " + type, "Неизвестный тип данных");
        }
    }

    private JsonObject categoryList(JsonObject q) {
        String parent = categoryArg(first(cond(q, "parentId")));
        List<JsonObject> all = inCategory(parent), matching = applyFilters(all, arr(q, "filters"), null);
        JsonArray items = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!parent.equals(str(c, "parentId"))) continue;
            if (matching.size() != all.size() && matching.stream().noneMatch(p -> isUnder(str(p, "categoryId"), str(c, "id")))) continue;
            items.add(jo("id", c.get("id"), "title", c.get("title"), "image", url(str(c, "image")),
                    "hasChilds", categories.values().stream().anyMatch(x -> str(c, "id").equals(str(x, "parentId")))));
        }
        return jo("items", items.size() > 0 ? items : null, "isLastPage", true, "productsCount", matching.size());
    }

    private JsonObject productPage(JsonObject acc, List<JsonObject> ps, JsonObject q, JsonElement pq) {
        List<JsonObject> shorts = ps.stream().map(p -> productShort(acc, p)).sorted(sorter(q, "TITLE", "ASC")).collect(Collectors.toList());
        return page(shorts, pq, true);
    }

    /** One page after pageQuery.offsetId ({"id","type"} or a plain id); "items" is left out when empty, never []. */
    private JsonObject page(List<JsonObject> all, JsonElement pq, boolean withTotal) {
        JsonElement o = pq != null && pq.isJsonObject() ? pq.getAsJsonObject().get("offsetId") : null;
        String offset = o == null ? null : o.isJsonObject() ? str(o.getAsJsonObject(), "id") : o.isJsonPrimitive() ? o.getAsString() : null;
        int from = 0;
        if (offset != null) {
            from = all.size(); // an unknown offset gives an empty last page
            for (int i = 0; i < all.size(); i++) if (offset.equals(str(all.get(i), "id"))) from = i + 1;
        }
        int to = Math.min(all.size(), from + pageSize);
        JsonArray items = new JsonArray();
        all.subList(from, to).forEach(items::add);
        return jo("isLastPage", to >= all.size(), "items", items.size() > 0 ? items : null, "total", withTotal ? all.size() : null);
    }

    private static Comparator<JsonObject> sorter(JsonObject q, String defProp, String defDir) {
        JsonArray sort = arr(q, "sort");
        JsonObject s = sort != null && sort.size() > 0 && sort.get(0).isJsonObject() ? sort.get(0).getAsJsonObject() : new JsonObject();
        String prop = str(s, "property") != null ? str(s, "property").toUpperCase() : defProp;
        String dir = str(s, "direction") != null ? str(s, "direction").toUpperCase() : defDir;
        Comparator<JsonObject> c = prop.equals("PRICE") || prop.equals("DATE")
                ? Comparator.comparingDouble(x -> num(x.get(prop.toLowerCase())) == null ? 0 : num(x.get(prop.toLowerCase())))
                : (a, b) -> RU.compare(String.valueOf(str(a, "title")), String.valueOf(str(b, "title")));
        c = c.thenComparing(x -> String.valueOf(str(x, "id")));
        return dir.equals("DESC") ? c.reversed() : c;
    }

    // ---------------------------------------------------------------- catalog and filters

    private String categoryArg(String id) {
        if (blank(id)) return "";
        if (!categories.containsKey(id)) throw new RpcError(400, "Unknown category " + id, "Категория не найдена");
        return id;
    }

    private boolean isUnder(String categoryId, String ancestor) {
        for (String c = categoryId; c != null && !c.isEmpty(); c = str(categories.get(c), "parentId")) if (c.equals(ancestor)) return true;
        return ancestor.isEmpty();
    }

    private List<JsonObject> inCategory(String category) {
        return productsWhere(p -> isUnder(str(p, "categoryId"), category));
    }

    private List<JsonObject> productsWhere(Predicate<JsonObject> test) {
        return products.values().stream().filter(test).collect(Collectors.toList());
    }

    private boolean filterApplies(JsonObject f, String category) {
        for (JsonElement c : f.getAsJsonArray("categories")) if (isUnder(category, c.getAsString())) return true;
        return category.isEmpty();
    }

    /** Keeps the products matching every value of fl ([{id, values:[{value,min,max}]}]), skipping the filter skipId. */
    private List<JsonObject> applyFilters(List<JsonObject> ps, JsonArray fl, String skipId) {
        List<JsonObject> out = new ArrayList<>(ps);
        if (fl != null) for (JsonElement e : fl) {
            JsonObject f = e.isJsonObject() ? filters.get(String.valueOf(str(e.getAsJsonObject(), "id"))) : null;
            JsonArray values = f == null ? null : arr(e.getAsJsonObject(), "values");
            if (values != null && values.size() > 0 && !str(f, "id").equals(skipId)) out.removeIf(p -> !matches(p, f, values));
        }
        return out;
    }

    private static boolean matches(JsonObject p, JsonObject f, JsonArray values) {
        JsonElement prop = p.getAsJsonObject("props").get(str(f, "id"));
        JsonObject v0 = values.get(0).isJsonObject() ? values.get(0).getAsJsonObject() : new JsonObject();
        Double x = num(prop);
        switch (str(f, "type")) {
            case "range":
                return x != null && (num(v0.get("min")) == null || x >= num(v0.get("min")) - 1e-6) && (num(v0.get("max")) == null || x <= num(v0.get("max")) + 1e-6);
            case "value":
                return num(v0.get("value")) == null || (x != null && Math.abs(x - num(v0.get("value"))) < 1e-6);
            case "radiogroup":
                return prop != null && prop.isJsonPrimitive() && prop.getAsString().equals(str(v0, "value"));
            case "checkbox":
                if (!f.has("values")) return truthy(prop);
                for (JsonElement v : values)
                    if (v.isJsonObject() && prop != null && prop.isJsonPrimitive() && prop.getAsString().equals(str(v.getAsJsonObject(), "value"))) return true;
                return false;
            default: // toggle
                return truthy(prop);
        }
    }

    /** The filters of a category; unavailableFilters = options (or whole filters, values null) no product has under the other filters' values. */
    private JsonObject filterList(JsonObject q) {
        String cat = categoryArg(first(cond(q, "parentId")));
        List<JsonObject> base = inCategory(cat);
        JsonArray fl = arr(q, "filters"), out = new JsonArray(), unavailable = new JsonArray();
        for (JsonObject f : filters.values()) {
            String id = str(f, "id"), type = str(f, "type");
            List<JsonObject> has = base.stream().filter(p -> p.getAsJsonObject("props").has(id)).collect(Collectors.toList());
            if (!filterApplies(f, cat) || has.isEmpty()) continue;
            List<JsonObject> others = applyFilters(base, fl, id);
            JsonObject o = jo("id", id, "title", f.get("title"), "type", type), un = jo("id", id);
            if (f.has("values")) {
                JsonArray present = new JsonArray(), missing = new JsonArray();
                for (JsonElement opt : f.getAsJsonArray("values")) {
                    String value = str(opt.getAsJsonObject(), "value");
                    if (has.stream().noneMatch(p -> value.equals(propString(p, id)))) continue;
                    present.add(opt);
                    if (others.stream().noneMatch(p -> value.equals(propString(p, id)))) missing.add(opt);
                }
                o.add("values", present);
                if (missing.size() > 0 && missing.size() < present.size()) un.add("values", missing);
                if (missing.size() > 0) unavailable.add(un);
            } else if (type.equals("range") || type.equals("value")) {
                o.addProperty("min", (float) Math.floor(has.stream().mapToDouble(p -> num(p.getAsJsonObject("props").get(id))).min().orElse(0)));
                o.addProperty("max", (float) Math.ceil(has.stream().mapToDouble(p -> num(p.getAsJsonObject("props").get(id))).max().orElse(0)));
                o.add("integerCount", f.get("integerCount"));
                o.add("fractionalCount", f.get("fractionalCount"));
                if (others.stream().noneMatch(p -> num(p.getAsJsonObject("props").get(id)) != null)) unavailable.add(un);
            } else if (others.stream().noneMatch(p -> truthy(p.getAsJsonObject("props").get(id)))) {
                unavailable.add(un);
            }
            out.add(o);
        }
        return jo("filters", out, "unavailableFilters", unavailable);
    }

    private static String propString(JsonObject p, String id) {
        JsonElement e = p.getAsJsonObject("props").get(id);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private List<JsonObject> userFilters(JsonObject acc) {
        return userFilters.computeIfAbsent(str(acc, "id"), k -> new ArrayList<>());
    }

    private JsonObject findUserFilter(JsonObject acc, String categoryId, String name, boolean required) {
        for (JsonObject f : userFilters(acc))
            if (String.valueOf(categoryId).equals(str(f, "categoryId")) && String.valueOf(name).trim().equals(str(f, "name"))) return f;
        if (required) throw new RpcError(400, "No such user filter", "Набор фильтров не найден");
        return null;
    }

    /** CreateFilter {name, categoryId, values} (existing == null) or UpdateFilter {name, newName, categoryId, values}. */
    private JsonObject saveFilter(JsonObject acc, JsonObject d, JsonObject existing) {
        String cat = categoryArg(str(d, "categoryId"));
        String name = existing != null && !blank(str(d, "newName")) ? str(d, "newName") : str(d, "name");
        JsonArray values = arr(d, "values");
        if (blank(name)) throw new RpcError(400, "name is blank", "Введите название набора");
        if (values == null || values.size() == 0) throw new RpcError(400, "values are empty", "Не выбрано ни одного фильтра");
        JsonObject same = findUserFilter(acc, cat, name, false);
        if (same != null && same != existing) throw new RpcError(409, "Duplicate name", "Набор фильтров с таким названием уже есть");
        JsonObject f = existing != null ? existing : jo("categoryId", cat);
        f.addProperty("name", name.trim());
        f.add("values", values.deepCopy());
        if (existing == null) userFilters(acc).add(f);
        return jo("name", f.get("name"), "values", values.deepCopy());
    }

    // ---------------------------------------------------------------- products

    private JsonObject product(String id) {
        JsonObject p = products.get(String.valueOf(id));
        if (p == null) throw new RpcError(400, "Unknown product " + id, "Товар не найден");
        return p;
    }

    private JsonObject unit(String id) {
        return units.getAsJsonObject(id).deepCopy();
    }

    private JsonObject productShort(JsonObject acc, JsonObject p) {
        JsonObject promo = promotions.get(String.valueOf(str(p, "promotionId")));
        return jo("id", p.get("id"), "title", p.get("title"), "image", url("images/" + str(p, "id") + ".png"), "price", p.get("price"),
                "measureUnit", unit(str(p, "unit")), "label", p.get("label"),
                "promotion", promo == null ? null : jo("oldPrice", p.get("oldPrice"), "endDate", promo.get("endDateSeconds")),
                "promotional", promo == null ? null : true, "isFavorite", acc == null ? null : favs(acc).contains(str(p, "id")));
    }

    private JsonObject productInfo(JsonObject acc, JsonObject d) {
        JsonObject p = product(str(d, "productId")), o = copy(productShort(acc, p), "id", "title", "price", "promotion", "promotional", "measureUnit", "label");
        o.add("description", p.get("description"));
        JsonArray images = new JsonArray(), props = new JsonArray(), suggestions = new JsonArray(), extra = new JsonArray();
        images.add(url("images/" + str(p, "id") + ".png"));
        images.add(url("images/" + str(p, "id") + "-2.png"));
        props.add(jo("id", "code", "title", "Артикул", "value", str(p, "code")));
        props.add(jo("id", "category", "title", "Категория", "value", str(categories.get(str(p, "categoryId")), "title")));
        for (JsonObject f : filters.values()) {
            JsonElement v = p.getAsJsonObject("props").get(str(f, "id"));
            if (v == null || !filterApplies(f, str(p, "categoryId")) || (str(f, "type").equals("checkbox") && !f.has("values"))) continue;
            String text = v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? "Да" : "Нет")
                    : v.getAsJsonPrimitive().isNumber() ? new BigDecimal(v.getAsString()).stripTrailingZeros().toPlainString() : v.getAsString();
            if (f.has("values")) for (JsonElement opt : f.getAsJsonArray("values"))
                if (v.getAsString().equals(str(opt.getAsJsonObject(), "value"))) text = str(opt.getAsJsonObject(), "title");
            props.add(jo("id", f.get("id"), "title", f.get("title"), "value", text));
        }
        productsWhere(x -> x != p && str(x, "categoryId").equals(str(p, "categoryId"))).stream().limit(4).forEach(x -> suggestions.add(productShort(acc, x)));
        if (arr(p, "extraUnits") != null) arr(p, "extraUnits").forEach(u -> extra.add(unit(u.getAsString())));
        StringBuilder regionText = new StringBuilder(), measureText = new StringBuilder(available(p) ? "" : "Нет в наличии");
        if (arr(p, "regions") != null) for (JsonElement r : arr(p, "regions"))
            regionText.append(regionText.length() == 0 ? "Доступно только в регионах: " : ", ").append(str(regions.get(r.getAsString()), "title"));
        if (available(p)) for (JsonElement u : extra)
            measureText.append(measureText.length() == 0 ? "Можно заказать: " : ", ").append(str(u.getAsJsonObject(), "shortTitle")).append(" = ")
                    .append(u.getAsJsonObject().get("count").getAsInt()).append(' ').append(str(unit(str(p, "unit")), "shortTitle"));
        JsonObject cert = !p.has("certificate") ? null : jo("id", "cert-" + str(p, "id"), "type", "pdf", "title", "Сертификат соответствия",
                "url", url("files/" + str(p, "certificate")));
        return merge(o, jo("images", images, "properties", props, "suggestions", suggestions, "additionalMeasureUnits", extra,
                "certificate", cert, "regionRestrictions", regionText.toString(), "measureRestrictions", measureText.toString()));
    }

    private static boolean available(JsonObject p) {
        return !p.has("available") || p.get("available").getAsBoolean();
    }

    private boolean inRegion(JsonObject p, JsonObject acc) {
        return arr(p, "regions") == null || arr(p, "regions").contains(regionOf(acc).get("id"));
    }

    // ---------------------------------------------------------------- favourites, cart, requests

    private LinkedHashSet<String> favs(JsonObject acc) {
        return favorites.computeIfAbsent(str(acc, "id"), k -> new LinkedHashSet<>());
    }

    private JsonObject favoriteIds(JsonObject acc) {
        JsonArray ids = new JsonArray();
        favs(acc).forEach(ids::add);
        return jo("isLastPage", true, "productIds", ids);
    }

    private Map<String, Double> cart(JsonObject acc) {
        return carts.computeIfAbsent(str(acc, "id"), k -> new LinkedHashMap<>());
    }

    private JsonObject cartJson(JsonObject acc) {
        JsonArray items = new JsonArray(), suggestions = new JsonArray();
        long total = 0;
        Set<String> cats = new LinkedHashSet<>();
        for (Map.Entry<String, Double> e : cart(acc).entrySet()) {
            JsonObject p = products.get(e.getKey());
            boolean ok = available(p), here = inRegion(p, acc);
            items.add(jo("_id", "ci-" + e.getKey(), "product", productShort(acc, p), "quantity", e.getValue(),
                    "isAvailable", ok, "isAvailableInRegion", here, "hasContract", false));
            if (ok && here) total += Math.round(p.get("price").getAsLong() * e.getValue());
            cats.add(str(p, "categoryId"));
        }
        productsWhere(p -> cats.contains(str(p, "categoryId")) && !cart(acc).containsKey(str(p, "id")) && available(p) && inRegion(p, acc))
                .stream().limit(4).forEach(p -> suggestions.add(productShort(acc, p)));
        return jo("id", "cart-" + str(acc, "id"), "cartItem", items, "suggestions", suggestions.size() > 0 ? suggestions : null,
                "totalPrice", total, "hasContract", false);
    }

    private JsonObject addCartItem(JsonObject acc, JsonObject d) {
        JsonObject p = product(str(d, "productId"));
        Double q = num(d.get("quantity"));
        if (q == null || q.isNaN() || q < 0 || q > 1_000_000) throw new RpcError(400, "Bad quantity", "Некорректное количество");
        return setCartItem(acc, p, q);
    }

    private JsonObject setCartItem(JsonObject acc, JsonObject p, double quantity) {
        if (quantity == 0) cart(acc).remove(str(p, "id"));
        else if (!available(p)) throw new RpcError(409, "Product unavailable", "Товара нет в наличии");
        else if (!inRegion(p, acc)) throw new RpcError(409, "Product unavailable in region", "Товар недоступен в вашем регионе");
        else cart(acc).put(str(p, "id"), quantity);
        return cartJson(acc);
    }

    private JsonObject orderItem(String id, JsonObject p, long price, double quantity) {
        JsonObject ps = productShort(null, p);
        ps.addProperty("price", price);
        return jo("id", id, "product", ps, "quantity", quantity);
    }

    private JsonObject createRequest(JsonObject acc, JsonObject d) {
        Map<String, Double> cart = cart(acc);
        if (cart.isEmpty()) throw new RpcError(400, "Cart is empty", "Корзина пуста");
        List<String> ids = cart.keySet().stream().filter(id -> available(products.get(id)) && inRegion(products.get(id), acc)).collect(Collectors.toList());
        if (ids.isEmpty()) throw new RpcError(409, "Nothing orderable", "Товары в корзине недоступны для заказа");
        String contract = str(d, "contractId"), office = str(d, "officeId"), address = str(d, "deliveryAddress");
        if (!blank(contract) && !hasContract(acc, contract)) throw new RpcError(400, "Not your contract", "Договор не найден");
        if (!blank(office)) {
            JsonObject pp = pickupPoints.get(office);
            if (pp == null) throw new RpcError(400, "Unknown office", "Пункт самовывоза не найден");
            address = "Самовывоз: " + str(pp, "title") + ", " + str(pp, "address");
        } else if (blank(address)) throw new RpcError(400, "No delivery address", "Укажите адрес доставки или пункт самовывоза");
        String id = "q" + (++seq), number = String.valueOf(++requestNumber);
        JsonArray items = new JsonArray();
        for (String pid : ids) items.add(orderItem(id + "-" + (items.size() + 1), products.get(pid), products.get(pid).get("price").getAsLong(), cart.get(pid)));
        JsonObject r = jo("id", id, "number", number, "title", "Заявка № " + number, "status", "created", "date", System.currentTimeMillis(),
                "regionId", regionOf(acc).get("id"), "contractId", blank(contract) ? null : contract, "deliveryAddress", address.trim(),
                "deliveryComment", blank(str(d, "deliveryComment")) ? null : str(d, "deliveryComment").trim(), "items", items, "orders", new JsonArray());
        requests.add(r);
        requestOwner.put(id, str(acc, "id"));
        ids.forEach(cart::remove);
        log("request " + number + " created for " + str(acc, "login"));
        return orderJson(r);
    }

    private JsonObject repeatRequest(JsonObject acc, JsonObject d) {
        JsonObject r = visibleRequest(acc, str(d, "requestId") != null ? str(d, "requestId") : str(d, "id"));
        int added = 0;
        for (JsonElement e : r.getAsJsonArray("items")) {
            JsonObject p = products.get(str(e.getAsJsonObject().getAsJsonObject("product"), "id"));
            if (p == null || !available(p) || !inRegion(p, acc)) continue;
            cart(acc).merge(str(p, "id"), e.getAsJsonObject().get("quantity").getAsDouble(), Double::sum);
            added++;
        }
        if (added == 0) throw new RpcError(409, "Nothing orderable", "Товары заявки недоступны для заказа");
        return cartJson(acc);
    }

    private static boolean hasContract(JsonObject acc, String contract) {
        return acc.getAsJsonArray("contracts").contains(new JsonPrimitive(contract));
    }

    private static String fullName(JsonObject a) {
        return (str(a, "lastName") + " " + str(a, "firstName")).trim();
    }

    private boolean canSee(JsonObject acc, JsonObject r) {
        return str(acc, "id").equals(requestOwner.get(str(r, "id"))) || (str(r, "contractId") != null && hasContract(acc, str(r, "contractId")));
    }

    private JsonObject request(String id) {
        return requests.stream().filter(r -> str(r, "id").equals(id)).findFirst().orElse(null);
    }

    private JsonObject visibleRequest(JsonObject acc, String id) {
        JsonObject r = request(String.valueOf(id));
        if (r == null || !canSee(acc, r)) throw new RpcError(400, "Unknown request " + id, "Заявка не найдена");
        return r;
    }

    private static JsonObject factOrder(JsonObject r, String id) {
        for (JsonElement e : r.getAsJsonArray("orders")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static long sum(JsonArray lines, boolean nested) {
        long total = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            total += Math.round((nested ? l.getAsJsonObject("product") : l).get("price").getAsLong() * l.get("quantity").getAsDouble());
        }
        return total;
    }

    /** The stored request plus the computed fields: total, status colours, agent and each fact order's toPay. */
    private JsonObject orderJson(JsonObject r) {
        JsonObject o = r.deepCopy(), owner = accounts.get(requestOwner.get(str(r, "id")));
        JsonArray colors = statusColors.getAsJsonArray(str(o, "status").toLowerCase());
        long total = sum(o.getAsJsonArray("items"), true);
        merge(o, jo("total", total > 0 ? total : null, "agent", owner == null ? null : fullName(owner),
                "statusTextColor", colors == null ? null : colors.get(0), "statusBackgroundColor", colors == null ? null : colors.get(1)));
        for (JsonElement e : o.getAsJsonArray("orders")) e.getAsJsonObject().addProperty("toPay", sum(e.getAsJsonObject().getAsJsonArray("items"), false));
        return o;
    }

    private JsonObject requestList(JsonObject acc, JsonObject q, JsonElement pq) {
        List<String> ids = cond(q, "id"), owners = cond(q, "accountId"), statuses = cond(q, "status");
        String contract = first(cond(q, "contractId")), me = str(acc, "id");
        if (!blank(contract) && !hasContract(acc, contract)) throw new RpcError(400, "Not your contract", "Договор не найден");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : requests) {
            String rc = str(r, "contractId"), owner = requestOwner.get(str(r, "id"));
            boolean keep = canSee(acc, r) && (ids != null ? ids.contains(str(r, "id"))
                    : (contract == null || (contract.isEmpty() ? rc == null && me.equals(owner) : contract.equals(rc)))
                    && (owners == null || owners.isEmpty() || owners.contains(owner))
                    && (statuses == null || statuses.isEmpty() || statuses.stream().anyMatch(s -> s.equalsIgnoreCase(str(r, "status")))));
            if (keep) list.add(orderJson(r));
        }
        list.sort(sorter(q, "DATE", "DESC"));
        return page(list, ids != null ? null : pq, false);
    }

    private JsonObject rateRequest(JsonObject acc, JsonObject d) {
        JsonObject r = visibleRequest(acc, str(d, "requestId"));
        Double rating = num(d.get("rating"));
        if (rating == null || rating < 1 || rating > 5) throw new RpcError(400, "rating must be 1..5", "Поставьте оценку от 1 до 5");
        if (!"completed".equalsIgnoreCase(str(r, "status"))) throw new RpcError(409, "Request not completed", "Оценить можно только выполненную заявку");
        if (r.has("rating")) throw new RpcError(409, "Already rated", "Заявка уже оценена");
        r.addProperty("rating", rating.intValue());
        if (!blank(str(d, "comment"))) r.addProperty("ratingComment", str(d, "comment"));
        return null;
    }

    private JsonObject sendQuestion(JsonObject acc, JsonObject d) {
        if (blank(str(d, "comment"))) throw new RpcError(400, "comment is blank", "Введите вопрос");
        if (!blank(str(d, "orderId"))) visibleRequest(acc, str(d, "orderId"));
        String email = blank(str(d, "email")) ? String.valueOf(str(acc, "email")) : str(d, "email").trim();
        if ("email".equalsIgnoreCase(str(d, "communicationType")) && !email.matches(EMAIL)) throw new RpcError(400, "Invalid e-mail", "Некорректный e-mail");
        JsonObject q = merge(d.deepCopy(), jo("id", "qs" + (++seq), "accountId", acc.get("id")));
        questions.add(q);
        log("question " + str(q, "id") + " from " + str(acc, "login") + ": " + str(d, "comment"));
        return jo("id", q.get("id"));
    }

    private JsonObject initPayment(JsonObject acc, JsonObject d) {
        String id = String.valueOf(str(d, "orderId"));
        JsonObject fo = requests.stream().filter(r -> canSee(acc, r) && factOrder(r, id) != null).map(r -> factOrder(r, id)).findFirst().orElse(null);
        if (fo == null) throw new RpcError(400, "Unknown order " + id, "Заказ не найден");
        if (paid.contains(id)) throw new RpcError(409, "Already paid", "Заказ уже оплачен");
        if (!"waitingForPayment".equalsIgnoreCase(str(fo, "status"))) throw new RpcError(409, "Order is not awaiting payment", "Заказ не ожидает оплаты");
        if (blank(str(d, "returnUrl")) || blank(str(d, "failUrl"))) throw new RpcError(400, "returnUrl and failUrl are required", "Некорректный запрос");
        // The form URL leads to this server's own pay/ path for the order, and no payment service
        // is contacted; paid, the order status and transactions change only in setOrderPaid.
        return jo("formUrl", base + "pay/" + id + "?returnUrl=" + URLEncoder.encode(str(d, "returnUrl"), StandardCharsets.UTF_8)
                + "&failUrl=" + URLEncoder.encode(str(d, "failUrl"), StandardCharsets.UTF_8), "orderId", id);
    }

    synchronized boolean isPaid(String orderId) {
        return paid.contains(orderId);
    }

    /** Marks a fact order (or every unpaid fact order of a request) paid: status, paymentDate, history and a transaction. */
    synchronized void setOrderPaid(String id) {
        boolean found = paid.contains(id);
        for (JsonObject r : requests) for (JsonElement e : r.getAsJsonArray("orders")) {
            JsonObject fo = e.getAsJsonObject();
            if (!(str(fo, "id").equals(id) || str(r, "id").equals(id)) || paid.contains(str(fo, "id"))) continue;
            long now = System.currentTimeMillis();
            paid.add(str(fo, "id"));
            merge(fo, jo("status", "payed", "paymentDate", now));
            if (!fo.has("history")) fo.add("history", new JsonArray());
            fo.getAsJsonArray("history").add(jo("changes", "Заказ оплачен", "date", now));
            transactions.add(jo("id", "t" + (++seq), "number", "П-" + seq, "requestId", r.get("id"), "orderId", fo.get("id"),
                    "date", now, "total", sum(fo.getAsJsonArray("items"), false)));
            found = true;
            log("order " + str(fo, "id") + " paid");
        }
        if (!found) throw new IllegalArgumentException("No order " + id);
    }

    // ---------------------------------------------------------------- contacts, files

    private JsonObject contactsJson() {
        JsonArray list = new JsonArray();
        for (JsonObject c : contacts) {
            JsonObject r = regions.get(str(c, "regionId"));
            list.add(jo("id", r.get("id"), "title", r.get("title"), "offices", c.get("offices").deepCopy()));
        }
        return jo("contacts", list);
    }

    /** A generated document of the seed's size for that name, or null. */
    byte[] fileBytes(String name) {
        Integer size = files.get(name);
        if (size == null) return null;
        // These bytes are filler rather than a stored document: a PDF-style header line, then
        // letters computed from the index and the name's length up to the seed's byte count, so
        // the same name always yields the same bytes, and a header longer than that count is cut
        // off.
        byte[] head = ("%PDF-1.4\n% stub document " + name + "\n").getBytes(StandardCharsets.UTF_8), out = new byte[size];
        for (int i = 0; i < size; i++) out[i] = i < head.length ? head[i] : (byte) ('a' + (i * 7 + name.length()) % 26);
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; null values are left out, as the app's Gson would do. */
    static JsonObject jo(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null && !(kv[i + 1] instanceof JsonElement && ((JsonElement) kv[i + 1]).isJsonNull()))
                o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) o.add(k, from.get(k).deepCopy());
        return o;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> into.add(e.getKey(), e.getValue()));
        return into;
    }

    private String url(String path) {
        return path == null || path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Double num(JsonElement e) {
        try {
            return e == null || !e.isJsonPrimitive() ? null : Double.parseDouble(e.getAsString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean truthy(JsonElement e) {
        String s = e == null || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equals("1.0");
    }

    static String first(List<String> l) {
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** The values of the query condition on `property` ([{id,type}] or plain strings), or null when there is none. */
    static List<String> cond(JsonObject q, String property) {
        JsonArray cs = arr(q, "conditions") != null ? arr(q, "conditions") : arr(q, "condition");
        if (cs != null) for (JsonElement e : cs) {
            JsonObject c = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!property.equals(str(c, "property") != null ? str(c, "property") : str(c, "key"))) continue;
            JsonElement v = c.has("value") ? c.get("value") : c.get("values");
            JsonArray items = v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
            if (v != null && !v.isJsonArray() && !v.isJsonNull()) items.add(v);
            List<String> out = new ArrayList<>();
            for (JsonElement x : items)
                if (x.isJsonObject()) out.add(String.valueOf(str(x.getAsJsonObject(), "id") != null ? str(x.getAsJsonObject(), "id") : str(x.getAsJsonObject(), "value")));
                else if (x.isJsonPrimitive()) out.add(x.getAsString());
            return out;
        }
        return null;
    }
}
