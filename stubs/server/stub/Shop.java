package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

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

    final String base;
    volatile String lastCode;
    private final JsonObject settings, units, statusColors, uiMessages, pages;
    private final int pageSize;
    private final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(),
            regions = new LinkedHashMap<>(), contracts = new LinkedHashMap<>(), accounts = new LinkedHashMap<>(),
            promotions = new LinkedHashMap<>(), filters = new LinkedHashMap<>(), pdas = new LinkedHashMap<>(),
            pickupPoints = new LinkedHashMap<>();
    private final List<JsonObject> contacts = new ArrayList<>();
    private final Map<String, Integer> files = new HashMap<>();
    private final List<JsonObject> requests = new ArrayList<>();      // in Order shape, without computed fields
    private final Map<String, String> requestOwner = new HashMap<>();
    private final List<JsonObject> transactions = new ArrayList<>();  // {id, number, requestId, orderId, date, total}
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, long[]> accessTokens = new HashMap<>(); // token -> {expiry ms}
    private final Map<String, String> tokenOwner = new HashMap<>();
    private final Map<String, long[]> refreshTokens = new HashMap<>();
    private final Map<String, Map<String, Double>> carts = new HashMap<>();
    private final Map<String, LinkedHashSet<String>> favorites = new HashMap<>();
    private final Map<String, List<JsonObject>> userFilters = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 1000, requestNumber = 0;

    /** A pending confirmation (sign-up, recovery, e-mail change). */
    private static final class Code {
        String kind, accountId, target;
        JsonObject payload;
        int code, tries;
        long expires;
    }

    /** A failed call: body statusCode, HTTP code, errorMessage and (optional) userMessage. */
    static final class RpcError extends RuntimeException {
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

    Shop(JsonObject seed, String base) {
        this.base = base;
        settings = seed.getAsJsonObject("settings");
        units = seed.getAsJsonObject("units");
        statusColors = seed.getAsJsonObject("statusColors");
        uiMessages = seed.getAsJsonObject("uiMessages");
        pages = seed.getAsJsonObject("pages");
        pageSize = settings.get("pageSize").getAsInt();
        index(seed, "products", products);
        index(seed, "categories", categories);
        index(seed, "regions", regions);
        index(seed, "contracts", contracts);
        index(seed, "accounts", accounts);
        index(seed, "promotions", promotions);
        index(seed, "filters", filters);
        index(seed, "pdas", pdas);
        index(seed, "pickupPoints", pickupPoints);
        seed.getAsJsonArray("contacts").forEach(e -> contacts.add(e.getAsJsonObject()));
        seed.getAsJsonObject("files").entrySet().forEach(e -> files.put(e.getKey(), e.getValue().getAsInt()));
        seed.getAsJsonObject("favorites").entrySet().forEach(e -> {
            LinkedHashSet<String> ids = new LinkedHashSet<>();
            e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
            favorites.put(e.getKey(), ids);
        });
        seed.getAsJsonObject("carts").entrySet().forEach(e -> {
            Map<String, Double> cart = new LinkedHashMap<>();
            e.getValue().getAsJsonObject().entrySet().forEach(i -> cart.put(i.getKey(), i.getValue().getAsDouble()));
            carts.put(e.getKey(), cart);
        });
        seed.getAsJsonObject("userFilters").entrySet().forEach(e -> {
            List<JsonObject> list = new ArrayList<>();
            e.getValue().getAsJsonArray().forEach(f -> list.add(f.getAsJsonObject().deepCopy()));
            userFilters.put(e.getKey(), list);
        });
        for (JsonElement e : seed.getAsJsonArray("requests")) requests.add(loadRequest(e.getAsJsonObject()));
        seed.getAsJsonArray("transactions").forEach(e -> transactions.add(e.getAsJsonObject().deepCopy()));
    }

    private static void index(JsonObject seed, String key, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
    }

    /** Turns a seed request into the stored Order shape: product snapshots, fact orders with lines and file URLs. */
    private JsonObject loadRequest(JsonObject s) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "number", "status", "date", "regionId", "contractId", "deliveryAddress", "deliveryComment", "rating"})
            if (s.has(k) && !s.get(k).isJsonNull()) r.add(k, s.get(k));
        r.addProperty("title", "Заявка № " + str(s, "number"));
        JsonArray items = new JsonArray();
        int i = 0;
        for (JsonElement e : s.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            items.add(orderItem(str(r, "id") + "-" + (++i), product(str(it, "productId")), it.get("price").getAsLong(), it.get("quantity").getAsDouble()));
        }
        r.add("items", items);
        JsonArray orders = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("orders")) {
            JsonObject so = e.getAsJsonObject(), fo = new JsonObject();
            for (String k : new String[]{"id", "number", "title", "status", "paymentDate", "history"}) if (so.has(k)) fo.add(k, so.get(k).deepCopy());
            JsonArray lines = new JsonArray();
            for (JsonElement le : so.getAsJsonArray("items")) {
                JsonObject l = le.getAsJsonObject(), p = product(str(l, "productId")), line = new JsonObject();
                line.add("price", l.get("price"));
                line.add("measureUnit", unit(str(p, "unit")));
                line.add("status", l.get("status"));
                if (l.has("shippingDate")) line.add("shippingDate", l.get("shippingDate"));
                line.addProperty("product", str(p, "title"));
                line.add("quantity", l.get("quantity"));
                lines.add(line);
            }
            fo.add("items", lines);
            JsonArray docs = new JsonArray();
            for (JsonElement fe : so.getAsJsonArray("files")) {
                JsonObject f = fe.getAsJsonObject(), d = new JsonObject();
                d.add("id", f.get("id"));
                d.add("title", f.get("title"));
                d.addProperty("value", base + "files/" + str(f, "name"));
                docs.add(d);
            }
            fo.add("files", docs);
            if ("payed".equalsIgnoreCase(str(fo, "status"))) paid.add(str(fo, "id"));
            orders.add(fo);
        }
        r.add("orders", orders);
        requestOwner.put(str(r, "id"), str(s, "accountId"));
        requestNumber = Math.max(requestNumber, Long.parseLong(str(s, "number")));
        return r;
    }

    // ---------------------------------------------------------------- envelope and dispatch

    static JsonObject errorData(String message) {
        JsonObject d = new JsonObject();
        d.addProperty("errorMessage", message);
        return d;
    }

    static JsonObject envelope(int status, JsonElement data, String userMessage) {
        JsonObject o = new JsonObject(), p = new JsonObject();
        o.addProperty("statusCode", status);
        if (data != null && !data.isJsonNull()) o.add("data", data);
        if (userMessage != null) p.addProperty("userMessage", userMessage);
        o.add("parameters", p);
        return o;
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
            method = str(req, "method");
            JsonObject data = obj(req, "data") == null ? new JsonObject() : obj(req, "data");
            JsonObject params = obj(req, "parameters");
            List<String> tokens = new ArrayList<>();
            if (authHeader != null) tokens.add(authHeader);
            if (params != null && str(params, "Authorization") != null) tokens.add(str(params, "Authorization"));
            JsonElement out = dispatch(method == null ? "" : method, data, tokens);
            log(method + " -> 200");
            return new Reply(200, envelope(200, out, null));
        } catch (RpcError e) {
            log(method + " -> " + e.status + " " + e.getMessage());
            return new Reply(e.http, envelope(e.status, errorData(e.getMessage()), e.user));
        }
    }

    private JsonElement dispatch(String method, JsonObject d, List<String> tokens) {
        switch (method) {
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
            case "EndChangingAccountEmail": return endEmail(acc, d);
            case "GetObjectList": return objectList(acc, d);
            case "GetProductInfo": return productInfo(acc, d);
            case "GetCart": return cartJson(acc);
            case "AddCartItem": return addCartItem(acc, d);
            case "RemoveCartItem": return setCartItem(acc, productArg(d), 0);
            case "CreateRequest": return createRequest(acc, d);
            case "RepeatRequest": return repeatRequest(acc, d);
            case "AddToFavorites": favs(acc).add(str(productArg(d), "id")); return favoriteIds(acc);
            case "RemoveFromFavorites": favs(acc).remove(str(productArg(d), "id")); return favoriteIds(acc);
            case "FavoritesProductsIds": return favoriteIds(acc);
            case "CreateFilter": return createFilter(acc, d);
            case "UpdateFilter": return updateFilter(acc, d);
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
        JsonObject c = new JsonObject();
        c.addProperty("lastSyncDate", System.currentTimeMillis() / 1000);
        JsonArray regs = new JsonArray();
        for (JsonObject r : regions.values()) {
            JsonObject o = new JsonObject(), id = new JsonObject();
            id.add("id", r.get("id"));
            id.add("title", r.get("title"));
            id.addProperty("type", "Region");
            o.add("objectId", id);
            o.add("phone", r.get("phone"));
            o.add("timeOffset", r.get("timeOffset"));
            regs.add(o);
        }
        c.add("availableRegions", regs);
        c.add("uiMessages", uiMessages);
        for (String k : new String[]{"privacyPolicy", "serviceTerms", "promotionIcon", "logo"}) c.addProperty(k, url(str(settings, k)));
        for (String k : new String[]{"InfoPartition1", "InfoPartition2", "pdaId"}) c.add(k, settings.get(k));
        JsonObject fts = new JsonObject();
        fts.add("fileFragmentSize", settings.get("fileFragmentSize"));
        c.add("fileTransferSettings", fts);
        JsonObject data = new JsonObject();
        data.add("configuration", c);
        return data;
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
        if (bool(acc, "blocked")) throw new RpcError(400, "Account is blocked", "Учётная запись заблокирована");
        return issueTokens(acc);
    }

    private JsonObject issueTokens(JsonObject acc) {
        long now = System.currentTimeMillis();
        String access = "at-" + UUID.randomUUID(), refresh = "rt-" + UUID.randomUUID();
        accessTokens.put(access, new long[]{now + settings.get("accessTokenTtlSeconds").getAsLong() * 1000});
        refreshTokens.put(refresh, new long[]{now + settings.get("refreshTokenTtlSeconds").getAsLong() * 1000});
        tokenOwner.put(access, str(acc, "id"));
        tokenOwner.put(refresh, str(acc, "id"));
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", access);
        o.addProperty("refreshToken", refresh);
        o.add("accountId", acc.get("id"));
        return o;
    }

    private JsonObject updateTokens(JsonObject d) {
        String token = str(d, "refreshToken");
        long[] exp = token == null ? null : refreshTokens.remove(token);
        JsonObject acc = exp == null ? null : accounts.get(tokenOwner.remove(token));
        if (exp == null || exp[0] < System.currentTimeMillis() || acc == null || bool(acc, "blocked"))
            throw new RpcError(401, "Refresh token is invalid or expired", "Сессия истекла, войдите снова");
        return issueTokens(acc);
    }

    private JsonObject authorized(List<String> tokens) {
        for (String t : tokens) {
            String token = t.startsWith("Bearer ") ? t.substring(7).trim() : t.trim();
            long[] exp = accessTokens.get(token);
            if (exp != null && exp[0] > System.currentTimeMillis()) return accounts.get(tokenOwner.get(token));
        }
        throw new RpcError(401, "Access token is missing, invalid or expired", "Сессия истекла");
    }

    synchronized void expireAccessTokens() {
        accessTokens.values().forEach(e -> e[0] = 0);
    }

    // ---------------------------------------------------------------- sign up, recovery, codes

    private JsonObject startRegistration(JsonObject d) {
        String login = phone(str(d, "login"));
        if (login == null) throw new RpcError(400, "Invalid phone", "Некорректный номер телефона");
        if (accountByLogin(login) != null) throw new RpcError(409, "Login exists", "Пользователь с таким номером уже зарегистрирован");
        if (blank(str(d, "firstName"))) throw new RpcError(400, "firstName is required", "Введите имя");
        if (blank(str(d, "password"))) throw new RpcError(400, "password is required", "Введите пароль");
        if (!regions.containsKey(String.valueOf(str(d, "regionId")))) throw new RpcError(400, "Unknown region", "Выберите регион");
        Code c = newCode("signup", null, login, d.deepCopy());
        return session(c, "Код подтверждения отправлен на номер " + login);
    }

    private JsonObject endRegistration(JsonObject d) {
        Code c = checkCode(d, "signup", null);
        if (accountByLogin(c.target) != null) throw new RpcError(409, "Login exists", "Пользователь с таким номером уже зарегистрирован");
        JsonObject acc = new JsonObject();
        acc.addProperty("id", "a" + (++seq));
        acc.addProperty("login", c.target);
        for (String k : new String[]{"password", "firstName", "lastName", "patronymic", "regionId"})
            acc.addProperty(k, str(c.payload, k) == null ? "" : str(c.payload, k));
        acc.addProperty("email", "");
        acc.add("contracts", new JsonArray());
        accounts.put(str(acc, "id"), acc);
        log("registered account " + str(acc, "id") + " " + c.target);
        return issueTokens(acc);
    }

    private JsonObject pda(JsonObject d) {
        JsonObject p = pdas.get(String.valueOf(str(d, "pdaId")));
        if (p == null) throw new RpcError(400, "Unknown pdaId", "Текст согласия не найден");
        return p;
    }

    private JsonObject startRestore(JsonObject d) {
        String login = str(d, "login") != null ? str(d, "login") : str(d, "phone");
        String password = str(d, "password") != null ? str(d, "password") : str(d, "newPasswordHash");
        JsonObject acc = login == null ? null : accountByLogin(login);
        if (acc == null) throw new RpcError(400, "No such account", "Пользователь с таким номером не найден");
        if (bool(acc, "blocked")) throw new RpcError(400, "Account is blocked", "Учётная запись заблокирована");
        if (blank(password)) throw new RpcError(400, "password is required", "Введите новый пароль");
        JsonObject payload = new JsonObject();
        payload.addProperty("password", password);
        return session(newCode("recovery", str(acc, "id"), str(acc, "login"), payload), "Код подтверждения отправлен на номер " + str(acc, "login"));
    }

    private JsonObject endRestore(JsonObject d) {
        Code c = checkCode(d, "recovery", null);
        JsonObject acc = accounts.get(c.accountId);
        acc.addProperty("password", str(c.payload, "password"));
        log("password changed for " + str(acc, "login"));
        return null;
    }

    private JsonObject startEmail(JsonObject acc, JsonObject d) {
        String email = str(d, "newEmail");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new RpcError(400, "Invalid e-mail", "Некорректный e-mail");
        email = email.trim();
        if (email.equalsIgnoreCase(str(acc, "email"))) throw new RpcError(409, "Same e-mail", "Этот e-mail уже указан в профиле");
        for (JsonObject other : accounts.values())
            if (other != acc && email.equalsIgnoreCase(str(other, "email"))) throw new RpcError(409, "E-mail in use", "Этот e-mail уже используется");
        JsonObject payload = new JsonObject();
        payload.addProperty("email", email);
        return session(newCode("email", str(acc, "id"), email, payload), "Код подтверждения отправлен на " + email);
    }

    private JsonObject endEmail(JsonObject acc, JsonObject d) {
        Code c = checkCode(d, "email", str(acc, "id"));
        acc.addProperty("email", str(c.payload, "email"));
        return null;
    }

    private Code newCode(String kind, String accountId, String target, JsonObject payload) {
        Code c = new Code();
        c.kind = kind;
        c.accountId = accountId;
        c.target = target;
        c.payload = payload;
        c.code = 1000 + random.nextInt(9000);
        c.expires = System.currentTimeMillis() + settings.get("codeTtlSeconds").getAsLong() * 1000;
        String id = "s-" + UUID.randomUUID();
        codes.put(id, c);
        c.payload.addProperty("_sessionId", id);
        lastCode = String.valueOf(c.code);
        log("code for " + target + " : " + c.code);
        return c;
    }

    private JsonObject session(Code c, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("sessionId", str(c.payload, "_sessionId"));
        o.addProperty("message", message);
        o.add("ttl", settings.get("codeTtlSeconds"));
        return o;
    }

    private Code checkCode(JsonObject d, String kind, String accountId) {
        String id = str(d, "sessionId");
        Code c = id == null ? null : codes.get(id);
        if (c == null || !c.kind.equals(kind) || (accountId != null && !accountId.equals(c.accountId)))
            throw new RpcError(409, "Unknown confirmation session", "Запросите код подтверждения ещё раз");
        if (c.expires < System.currentTimeMillis()) {
            codes.remove(id);
            throw new RpcError(409, "Code expired", "Срок действия кода истёк, запросите новый код");
        }
        Double given = num(d.get("verificationCode"));
        if (given == null || given.intValue() != c.code) {
            if (++c.tries >= settings.get("codeTries").getAsInt()) {
                codes.remove(id);
                throw new RpcError(419, 419, "Too many attempts", "Слишком много попыток, запросите код ещё раз");
            }
            throw new RpcError(409, "Wrong code", "Неверный код подтверждения");
        }
        codes.remove(id);
        return c;
    }

    // ---------------------------------------------------------------- account and profile

    private JsonObject accountJson(JsonObject acc) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"login", "email", "firstName", "lastName", "patronymic"})
            o.addProperty(k, str(acc, k) == null ? "" : str(acc, k));
        o.add("region", regionJson(regionOf(acc)));
        return o;
    }

    private static JsonObject regionJson(JsonObject r) {
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        o.addProperty("type", "Region");
        o.add("title", r.get("title"));
        o.add("phone", r.get("phone"));
        o.add("timeOffset", r.get("timeOffset"));
        return o;
    }

    private JsonObject regionOf(JsonObject acc) {
        JsonObject r = regions.get(String.valueOf(str(acc, "regionId")));
        return r != null ? r : regions.values().iterator().next();
    }

    private JsonObject saveAccount(JsonObject acc, JsonObject d) {
        if (d.has("firstName") && blank(str(d, "firstName"))) throw new RpcError(400, "firstName is blank", "Введите имя");
        if (d.has("regionId") && !regions.containsKey(String.valueOf(str(d, "regionId"))))
            throw new RpcError(400, "Unknown region", "Регион не найден");
        for (String k : new String[]{"firstName", "lastName", "patronymic", "regionId"})
            if (str(d, k) != null) acc.addProperty(k, str(d, k).trim());
        return accountJson(acc);
    }

    private JsonObject blockAccount(JsonObject acc) {
        acc.addProperty("blocked", true);
        String id = str(acc, "id");
        tokenOwner.entrySet().removeIf(e -> {
            if (!e.getValue().equals(id)) return false;
            accessTokens.remove(e.getKey());
            refreshTokens.remove(e.getKey());
            return true;
        });
        log("account " + id + " blocked");
        return null;
    }

    private JsonObject accountByLogin(String login) {
        String norm = phone(login);
        for (JsonObject a : accounts.values())
            if (norm != null ? norm.equals(phone(str(a, "login"))) : String.valueOf(login).equals(str(a, "login"))) return a;
        return null;
    }

    /** "+7 (916) 123-45-67", "+79161234567", "89161234567" -> "+79161234567"; null when not a phone. */
    private static String phone(String s) {
        if (s == null) return null;
        String digits = s.replaceAll("\\D", "");
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.length() == 11 && digits.startsWith("8")) digits = "7" + digits.substring(1);
        return digits.length() == 11 ? "+" + digits : null;
    }

    /** The stored password is either what the app sent (its hash) or the seed's plain text, checked against common hashes of it. */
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
            } catch (Exception ignored) {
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
                List<JsonObject> ps;
                if (search != null) {
                    String text = String.join(" ", search).trim().toLowerCase().replace('ё', 'е');
                    ps = text.isEmpty() ? new ArrayList<>() : productsWhere(p -> {
                        String hay = (str(p, "title") + " " + str(p, "code")).toLowerCase().replace('ё', 'е');
                        for (String w : text.split("\\s+")) if (!hay.contains(w)) return false;
                        return true;
                    });
                } else ps = inCategory(categoryArg(first(cond(q, "parentId"))));
                return productPage(acc, applyFilters(ps, arr(q, "filters"), null), q, pq);
            }
            case "ProductsInPromotion": {
                String promo = first(cond(q, "promotionId"));
                if (!promotions.containsKey(String.valueOf(promo))) throw new RpcError(400, "Unknown promotion", "Акция не найдена");
                return productPage(acc, applyFilters(productsWhere(p -> promo.equals(str(p, "promotionId"))), arr(q, "filters"), null), q, pq);
            }
            case "Favorites": {
                List<JsonObject> ps = new ArrayList<>();
                favs(acc).forEach(id -> { if (products.containsKey(id)) ps.add(products.get(id)); });
                return productPage(acc, ps, q, pq);
            }
            case "Filter": return filterList(q);
            case "UserFilter": {
                String cat = categoryArg(first(cond(q, "categoryId")));
                JsonArray items = new JsonArray();
                for (JsonObject f : userFilters(acc)) {
                    if (!cat.equals(str(f, "categoryId"))) continue;
                    JsonObject o = new JsonObject();
                    o.add("name", f.get("name"));
                    o.add("values", f.get("values").deepCopy());
                    o.addProperty("selected", false);
                    items.add(o);
                }
                JsonObject r = new JsonObject();
                if (items.size() > 0) r.add("items", items);
                r.addProperty("isLastPage", true);
                r.addProperty("productsCount", inCategory(cat).size());
                return r;
            }
            case "Promotion": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : promotions.values()) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "title", "shortDescription", "description", "endDate"}) o.add(k, p.get(k));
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
                for (JsonElement id : acc.getAsJsonArray("contracts")) items.add(contracts.get(id.getAsString()));
                JsonObject r = new JsonObject();
                r.add("items", items);
                r.addProperty("isLastPage", true);
                return r;
            }
            case "Request": return requestList(acc, q, pq);
            case "Account": {
                String contract = first(cond(q, "contractId"));
                JsonArray items = new JsonArray();
                if (!blank(contract)) {
                    if (!hasContract(acc, contract)) throw new RpcError(400, "Not your contract", "Договор не найден");
                    for (JsonObject a : accounts.values()) {
                        if (!hasContract(a, contract)) continue;
                        JsonObject o = new JsonObject();
                        o.add("id", a.get("id"));
                        o.addProperty("title", (str(a, "lastName") + " " + str(a, "firstName")).trim());
                        o.addProperty("type", "Account");
                        o.addProperty("isLoggedUser", a == acc);
                        items.add(o);
                    }
                }
                JsonObject r = new JsonObject();
                if (items.size() > 0) r.add("items", items);
                return r;
            }
            case "Transaction": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject t : transactions) {
                    if (!str(acc, "id").equals(requestOwner.get(str(t, "requestId")))) continue;
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"id", "number", "date", "total"}) o.add(k, t.get(k));
                    JsonObject r = request(str(t, "requestId"));
                    o.add("requestNumber", r.get("number"));
                    o.add("orderNumber", factOrder(r, str(t, "orderId")).get("number"));
                    list.add(o);
                }
                list.sort(sorter(q, "DATE", "DESC"));
                return page(list, pq, false);
            }
            case "Office": {
                JsonArray items = new JsonArray();
                for (JsonObject p : pickupPoints.values()) {
                    if (!str(p, "regionId").equals(str(regionOf(acc), "id"))) continue;
                    JsonObject o = p.deepCopy();
                    o.remove("regionId");
                    items.add(o);
                }
                JsonObject r = new JsonObject();
                r.add("items", items);
                return r;
            }
            default: throw new RpcError(400, "Unknown object type " + type, "Неизвестный тип данных");
        }
    }

    private JsonObject categoryList(JsonObject q) {
        String parent = categoryArg(first(cond(q, "parentId")));
        JsonArray fl = arr(q, "filters");
        List<JsonObject> matching = applyFilters(inCategory(parent), fl, null);
        boolean filtered = matching.size() != inCategory(parent).size();
        JsonArray items = new JsonArray();
        for (JsonObject c : categories.values()) {
            if (!parent.equals(str(c, "parentId"))) continue;
            if (filtered && matching.stream().noneMatch(p -> isUnder(str(p, "categoryId"), str(c, "id")))) continue;
            JsonObject o = new JsonObject();
            o.add("id", c.get("id"));
            o.add("title", c.get("title"));
            o.addProperty("hasChilds", categories.values().stream().anyMatch(x -> str(c, "id").equals(str(x, "parentId"))));
            o.addProperty("image", url(str(c, "image")));
            items.add(o);
        }
        JsonObject r = new JsonObject();
        if (items.size() > 0) r.add("items", items);
        r.addProperty("isLastPage", true);
        r.addProperty("productsCount", matching.size());
        return r;
    }

    private JsonObject productPage(JsonObject acc, List<JsonObject> ps, JsonObject q, JsonElement pq) {
        List<JsonObject> list = new ArrayList<>(ps);
        list.sort(sorter(q, "TITLE", "ASC"));
        List<JsonObject> shorts = list.stream().map(p -> productShort(acc, p)).collect(Collectors.toList());
        return page(shorts, pq, true);
    }

    /** One page after pageQuery.offsetId ({"id","type"} or a plain id); "items" is left out when empty, never []. */
    private JsonObject page(List<JsonObject> all, JsonElement pq, boolean withTotal) {
        String offset = null;
        if (pq != null && pq.isJsonObject() && pq.getAsJsonObject().has("offsetId")) {
            JsonElement o = pq.getAsJsonObject().get("offsetId");
            offset = o.isJsonObject() ? str(o.getAsJsonObject(), "id") : o.isJsonPrimitive() ? o.getAsString() : null;
        }
        int from = 0;
        if (offset != null) {
            from = all.size();
            for (int i = 0; i < all.size(); i++) if (offset.equals(str(all.get(i), "id"))) from = i + 1;
        }
        int to = Math.min(all.size(), from + pageSize);
        JsonObject r = new JsonObject();
        r.addProperty("isLastPage", to >= all.size());
        if (to > from) {
            JsonArray items = new JsonArray();
            all.subList(from, to).forEach(items::add);
            r.add("items", items);
        }
        if (withTotal) r.addProperty("total", all.size());
        return r;
    }

    private static Comparator<JsonObject> sorter(JsonObject q, String defProp, String defDir) {
        JsonArray sort = arr(q, "sort");
        JsonObject s = sort != null && sort.size() > 0 && sort.get(0).isJsonObject() ? sort.get(0).getAsJsonObject() : null;
        String prop = s != null && str(s, "property") != null ? str(s, "property").toUpperCase() : defProp;
        String dir = s != null && str(s, "direction") != null ? str(s, "direction").toUpperCase() : defDir;
        Comparator<JsonObject> c;
        if (prop.equals("PRICE")) c = Comparator.comparingDouble(o -> num(o.get("price")) == null ? 0 : num(o.get("price")));
        else if (prop.equals("DATE")) c = Comparator.comparingDouble(o -> num(o.get("date")) == null ? 0 : num(o.get("date")));
        else c = (a, b) -> RU.compare(String.valueOf(str(a, "title")), String.valueOf(str(b, "title")));
        c = c.thenComparing(o -> String.valueOf(str(o, "id")));
        return dir.equals("DESC") ? c.reversed() : c;
    }

    // ---------------------------------------------------------------- catalog, filters

    private String categoryArg(String id) {
        if (blank(id)) return "";
        if (!categories.containsKey(id)) throw new RpcError(400, "Unknown category " + id, "Категория не найдена");
        return id;
    }

    private boolean isUnder(String categoryId, String ancestor) {
        if (ancestor.isEmpty()) return true;
        for (String c = categoryId; c != null && !c.isEmpty(); c = str(categories.get(c), "parentId"))
            if (c.equals(ancestor)) return true;
        return false;
    }

    private List<JsonObject> inCategory(String category) {
        return productsWhere(p -> isUnder(str(p, "categoryId"), category));
    }

    private List<JsonObject> productsWhere(Predicate<JsonObject> test) {
        return products.values().stream().filter(test).collect(Collectors.toList());
    }

    private boolean filterApplies(JsonObject f, String category) {
        if (category.isEmpty()) return true;
        for (JsonElement c : f.getAsJsonArray("categories")) if (isUnder(category, c.getAsString())) return true;
        return false;
    }

    /** Keeps the products that match every filter value in fl ([{id, values:[{value,min,max}]}]) except the filter skipId. */
    private List<JsonObject> applyFilters(List<JsonObject> ps, JsonArray fl, String skipId) {
        if (fl == null) return ps;
        List<JsonObject> out = new ArrayList<>(ps);
        for (JsonElement e : fl) {
            if (!e.isJsonObject()) continue;
            JsonObject f = filters.get(String.valueOf(str(e.getAsJsonObject(), "id")));
            JsonArray values = arr(e.getAsJsonObject(), "values");
            if (f == null || values == null || values.size() == 0 || str(f, "id").equals(skipId)) continue;
            out.removeIf(p -> !matches(p, f, values));
        }
        return out;
    }

    private static boolean matches(JsonObject p, JsonObject f, JsonArray values) {
        JsonElement prop = p.getAsJsonObject("props").get(str(f, "id"));
        JsonObject v0 = values.get(0).isJsonObject() ? values.get(0).getAsJsonObject() : new JsonObject();
        switch (str(f, "type")) {
            case "range": {
                Double x = num(prop), min = num(v0.get("min")), max = num(v0.get("max"));
                return x != null && (min == null || x >= min - 1e-6) && (max == null || x <= max + 1e-6);
            }
            case "value": {
                Double x = num(prop), want = num(v0.get("value"));
                return want == null || (x != null && Math.abs(x - want) < 1e-6);
            }
            case "radiogroup":
                return prop != null && prop.isJsonPrimitive() && prop.getAsString().equals(str(v0, "value"));
            case "checkbox":
                if (f.has("values")) {
                    for (JsonElement v : values)
                        if (v.isJsonObject() && prop != null && prop.isJsonPrimitive() && prop.getAsString().equals(str(v.getAsJsonObject(), "value")))
                            return true;
                    return false;
                }
                return truthy(prop);
            default: // toggle
                return truthy(prop);
        }
    }

    private JsonObject filterList(JsonObject q) {
        String cat = categoryArg(first(cond(q, "parentId")));
        List<JsonObject> base = inCategory(cat);
        JsonArray fl = arr(q, "filters"), out = new JsonArray(), unavailable = new JsonArray();
        for (JsonObject f : filters.values()) {
            if (!filterApplies(f, cat)) continue;
            String id = str(f, "id"), type = str(f, "type");
            List<JsonObject> has = base.stream().filter(p -> p.getAsJsonObject("props").has(id)).collect(Collectors.toList());
            if (has.isEmpty()) continue;
            List<JsonObject> others = applyFilters(base, fl, id);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("title", f.get("title"));
            o.addProperty("type", type);
            JsonObject un = new JsonObject();
            un.addProperty("id", id);
            if (f.has("values")) {
                JsonArray present = new JsonArray(), missing = new JsonArray();
                for (JsonElement opt : f.getAsJsonArray("values")) {
                    String value = str(opt.getAsJsonObject(), "value");
                    if (has.stream().noneMatch(p -> value.equals(propString(p, id)))) continue;
                    present.add(opt);
                    if (others.stream().noneMatch(p -> value.equals(propString(p, id)))) missing.add(opt);
                }
                o.add("values", present);
                if (missing.size() > 0) {
                    if (missing.size() < present.size()) un.add("values", missing);
                    unavailable.add(un);
                }
            } else if (type.equals("range") || type.equals("value")) {
                double min = has.stream().mapToDouble(p -> num(p.getAsJsonObject("props").get(id))).min().orElse(0);
                double max = has.stream().mapToDouble(p -> num(p.getAsJsonObject("props").get(id))).max().orElse(0);
                o.addProperty("min", (float) Math.floor(min));
                o.addProperty("max", (float) Math.ceil(max));
                o.add("integerCount", f.get("integerCount"));
                o.add("fractionalCount", f.get("fractionalCount"));
                if (others.stream().noneMatch(p -> num(p.getAsJsonObject("props").get(id)) != null)) unavailable.add(un);
            } else if (others.stream().noneMatch(p -> truthy(p.getAsJsonObject("props").get(id)))) {
                unavailable.add(un);
            }
            out.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("filters", out);
        r.add("unavailableFilters", unavailable);
        return r;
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

    private JsonObject createFilter(JsonObject acc, JsonObject d) {
        String name = str(d, "name"), cat = categoryArg(str(d, "categoryId"));
        checkFilterInput(name, arr(d, "values"));
        if (findUserFilter(acc, cat, name, false) != null) throw new RpcError(409, "Duplicate name", "Набор фильтров с таким названием уже есть");
        JsonObject f = new JsonObject();
        f.addProperty("name", name.trim());
        f.addProperty("categoryId", cat);
        f.add("values", arr(d, "values").deepCopy());
        userFilters(acc).add(f);
        return userFilterJson(f);
    }

    private JsonObject updateFilter(JsonObject acc, JsonObject d) {
        String cat = categoryArg(str(d, "categoryId"));
        JsonObject f = findUserFilter(acc, cat, str(d, "name"), true);
        String newName = blank(str(d, "newName")) ? str(d, "name") : str(d, "newName");
        checkFilterInput(newName, arr(d, "values"));
        JsonObject same = findUserFilter(acc, cat, newName, false);
        if (same != null && same != f) throw new RpcError(409, "Duplicate name", "Набор фильтров с таким названием уже есть");
        f.addProperty("name", newName.trim());
        f.add("values", arr(d, "values").deepCopy());
        return userFilterJson(f);
    }

    private static void checkFilterInput(String name, JsonArray values) {
        if (blank(name)) throw new RpcError(400, "name is blank", "Введите название набора");
        if (values == null || values.size() == 0) throw new RpcError(400, "values are empty", "Не выбрано ни одного фильтра");
    }

    private static JsonObject userFilterJson(JsonObject f) {
        JsonObject o = new JsonObject();
        o.add("name", f.get("name"));
        o.add("values", f.get("values").deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- products

    private JsonObject product(String id) {
        JsonObject p = products.get(String.valueOf(id));
        if (p == null) throw new RpcError(400, "Unknown product " + id, "Товар не найден");
        return p;
    }

    private JsonObject productArg(JsonObject d) {
        return product(str(d, "productId"));
    }

    private JsonObject unit(String id) {
        return units.getAsJsonObject(id).deepCopy();
    }

    private JsonObject productShort(JsonObject acc, JsonObject p) {
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("title", p.get("title"));
        o.addProperty("image", url("images/" + str(p, "id") + ".png"));
        o.add("price", p.get("price"));
        o.add("measureUnit", unit(str(p, "unit")));
        JsonObject promo = promotions.get(String.valueOf(str(p, "promotionId")));
        if (promo != null) {
            JsonObject pr = new JsonObject();
            pr.add("oldPrice", p.get("oldPrice"));
            pr.add("endDate", promo.get("endDateSeconds"));
            o.add("promotion", pr);
            o.addProperty("promotional", true);
        }
        if (p.has("label")) o.add("label", p.get("label").deepCopy());
        if (acc != null) o.addProperty("isFavorite", favs(acc).contains(str(p, "id")));
        return o;
    }

    private JsonObject productInfo(JsonObject acc, JsonObject d) {
        JsonObject p = productArg(d), s = productShort(acc, p), o = new JsonObject();
        for (String k : new String[]{"id", "title", "price", "promotion", "promotional", "measureUnit", "label"}) if (s.has(k)) o.add(k, s.get(k));
        o.add("description", p.get("description"));
        JsonArray images = new JsonArray();
        images.add(s.get("image"));
        images.add(url("images/" + str(p, "id") + "-2.png"));
        o.add("images", images);
        JsonArray props = new JsonArray();
        props.add(titled("code", "Артикул", str(p, "code")));
        JsonObject category = categories.get(str(p, "categoryId"));
        props.add(titled("category", "Категория", str(category, "title")));
        for (JsonObject f : filters.values()) {
            JsonElement v = p.getAsJsonObject("props").get(str(f, "id"));
            if (v == null || !filterApplies(f, str(p, "categoryId"))) continue;
            String text = v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() ? (v.getAsBoolean() ? "Да" : "Нет")
                    : v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber() ? new java.math.BigDecimal(v.getAsString()).stripTrailingZeros().toPlainString()
                    : v.getAsString();
            if (f.has("values")) for (JsonElement opt : f.getAsJsonArray("values"))
                if (v.getAsString().equals(str(opt.getAsJsonObject(), "value"))) text = str(opt.getAsJsonObject(), "title");
            props.add(titled(str(f, "id"), str(f, "title"), text));
        }
        o.add("properties", props);
        JsonArray suggestions = new JsonArray();
        productsWhere(x -> x != p && str(x, "categoryId").equals(str(p, "categoryId"))).stream().limit(4)
                .forEach(x -> suggestions.add(productShort(acc, x)));
        o.add("suggestions", suggestions);
        JsonArray extra = new JsonArray();
        JsonArray extraIds = arr(p, "extraUnits");
        if (extraIds != null) extraIds.forEach(u -> extra.add(unit(u.getAsString())));
        o.add("additionalMeasureUnits", extra);
        if (p.has("certificate")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", "cert-" + str(p, "id"));
            c.addProperty("type", "pdf");
            c.addProperty("title", "Сертификат соответствия");
            c.addProperty("url", url("files/" + str(p, "certificate")));
            o.add("certificate", c);
        }
        JsonArray only = arr(p, "regions");
        StringBuilder rr = new StringBuilder();
        if (only != null) for (JsonElement r : only) rr.append(rr.length() == 0 ? "Доступно только в регионах: " : ", ").append(str(regions.get(r.getAsString()), "title"));
        o.addProperty("regionRestrictions", rr.toString());
        StringBuilder mr = new StringBuilder();
        for (JsonElement u : extra)
            mr.append(mr.length() == 0 ? "Можно заказать: " : ", ").append(str(u.getAsJsonObject(), "shortTitle")).append(" = ")
                    .append(u.getAsJsonObject().get("count").getAsInt()).append(" ").append(str(unit(str(p, "unit")), "shortTitle"));
        o.addProperty("measureRestrictions", mr.toString());
        if (!available(p)) o.addProperty("measureRestrictions", "Нет в наличии");
        return o;
    }

    private static JsonObject titled(String id, String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    private static boolean available(JsonObject p) {
        return !p.has("available") || p.get("available").getAsBoolean();
    }

    private boolean inRegion(JsonObject p, JsonObject acc) {
        JsonArray only = arr(p, "regions");
        return only == null || only.contains(new JsonPrimitive(str(regionOf(acc), "id")));
    }

    // ---------------------------------------------------------------- favourites, cart, requests

    private LinkedHashSet<String> favs(JsonObject acc) {
        return favorites.computeIfAbsent(str(acc, "id"), k -> new LinkedHashSet<>());
    }

    private JsonObject favoriteIds(JsonObject acc) {
        JsonObject o = new JsonObject();
        o.addProperty("isLastPage", true);
        JsonArray ids = new JsonArray();
        favs(acc).forEach(ids::add);
        o.add("productIds", ids);
        return o;
    }

    private Map<String, Double> cart(JsonObject acc) {
        return carts.computeIfAbsent(str(acc, "id"), k -> new LinkedHashMap<>());
    }

    private JsonObject cartJson(JsonObject acc) {
        JsonArray items = new JsonArray(), suggestions = new JsonArray();
        long total = 0;
        Set<String> cats = new LinkedHashSet<>();
        for (Map.Entry<String, Double> e : cart(acc).entrySet()) {
            JsonObject p = products.get(e.getKey()), it = new JsonObject();
            boolean ok = available(p), here = inRegion(p, acc);
            it.addProperty("_id", "ci-" + e.getKey());
            it.add("product", productShort(acc, p));
            it.addProperty("quantity", e.getValue());
            it.addProperty("isAvailable", ok);
            it.addProperty("isAvailableInRegion", here);
            it.addProperty("hasContract", false);
            items.add(it);
            if (ok && here) total += Math.round(p.get("price").getAsLong() * e.getValue());
            cats.add(str(p, "categoryId"));
        }
        productsWhere(p -> cats.contains(str(p, "categoryId")) && !cart(acc).containsKey(str(p, "id")) && available(p) && inRegion(p, acc))
                .stream().limit(4).forEach(p -> suggestions.add(productShort(acc, p)));
        JsonObject o = new JsonObject();
        o.addProperty("id", "cart-" + str(acc, "id"));
        o.add("cartItem", items);
        if (suggestions.size() > 0) o.add("suggestions", suggestions);
        o.addProperty("totalPrice", total);
        o.addProperty("hasContract", false);
        return o;
    }

    private JsonObject addCartItem(JsonObject acc, JsonObject d) {
        JsonObject p = productArg(d);
        Double q = num(d.get("quantity"));
        if (q == null || q < 0 || q.isNaN() || q > 1_000_000) throw new RpcError(400, "Bad quantity", "Некорректное количество");
        return setCartItem(acc, p, q);
    }

    private JsonObject setCartItem(JsonObject acc, JsonObject p, double quantity) {
        String id = str(p, "id");
        if (quantity == 0) cart(acc).remove(id);
        else {
            if (!available(p)) throw new RpcError(409, "Product unavailable", "Товара нет в наличии");
            if (!inRegion(p, acc)) throw new RpcError(409, "Product unavailable in region", "Товар недоступен в вашем регионе");
            cart(acc).put(id, quantity);
        }
        return cartJson(acc);
    }

    private JsonObject orderItem(String id, JsonObject p, long price, double quantity) {
        JsonObject item = new JsonObject(), ps = productShort(null, p);
        ps.addProperty("price", price);
        item.addProperty("id", id);
        item.add("product", ps);
        item.addProperty("quantity", quantity);
        return item;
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
        JsonObject r = new JsonObject();
        r.addProperty("id", "q" + (++seq));
        r.addProperty("number", String.valueOf(++requestNumber));
        r.addProperty("title", "Заявка № " + requestNumber);
        r.addProperty("status", "created");
        r.addProperty("date", System.currentTimeMillis());
        r.add("regionId", regionOf(acc).get("id"));
        if (!blank(contract)) r.addProperty("contractId", contract);
        r.addProperty("deliveryAddress", address.trim());
        if (!blank(str(d, "deliveryComment"))) r.addProperty("deliveryComment", str(d, "deliveryComment").trim());
        JsonArray items = new JsonArray();
        int i = 0;
        for (String id : ids) items.add(orderItem(str(r, "id") + "-" + (++i), products.get(id), products.get(id).get("price").getAsLong(), cart.get(id)));
        r.add("items", items);
        r.add("orders", new JsonArray());
        requests.add(r);
        requestOwner.put(str(r, "id"), str(acc, "id"));
        ids.forEach(cart::remove);
        log("request " + str(r, "number") + " created for " + str(acc, "login"));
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

    private boolean hasContract(JsonObject acc, String contract) {
        return acc.getAsJsonArray("contracts").contains(new JsonPrimitive(contract));
    }

    private boolean canSee(JsonObject acc, JsonObject r) {
        String contract = str(r, "contractId");
        return str(acc, "id").equals(requestOwner.get(str(r, "id"))) || (contract != null && hasContract(acc, contract));
    }

    private JsonObject request(String id) {
        for (JsonObject r : requests) if (str(r, "id").equals(id)) return r;
        return null;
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

    /** The stored request plus the computed fields: total, status colours, agent, fact orders' toPay. */
    private JsonObject orderJson(JsonObject r) {
        JsonObject o = r.deepCopy();
        long total = 0;
        for (JsonElement e : o.getAsJsonArray("items"))
            total += Math.round(e.getAsJsonObject().getAsJsonObject("product").get("price").getAsLong() * e.getAsJsonObject().get("quantity").getAsDouble());
        if (total > 0) o.addProperty("total", total);
        JsonArray colors = statusColors.getAsJsonArray(str(o, "status").toLowerCase());
        if (colors != null) {
            o.add("statusTextColor", colors.get(0));
            o.add("statusBackgroundColor", colors.get(1));
        }
        JsonObject owner = accounts.get(requestOwner.get(str(r, "id")));
        if (owner != null) o.addProperty("agent", (str(owner, "lastName") + " " + str(owner, "firstName")).trim());
        for (JsonElement e : o.getAsJsonArray("orders")) {
            long toPay = 0;
            for (JsonElement l : e.getAsJsonObject().getAsJsonArray("items"))
                toPay += Math.round(l.getAsJsonObject().get("price").getAsLong() * l.getAsJsonObject().get("quantity").getAsDouble());
            e.getAsJsonObject().addProperty("toPay", toPay);
        }
        return o;
    }

    private JsonObject requestList(JsonObject acc, JsonObject q, JsonElement pq) {
        List<String> ids = cond(q, "id");
        String contract = first(cond(q, "contractId"));
        List<String> owners = cond(q, "accountId"), statuses = cond(q, "status");
        if (!blank(contract) && !hasContract(acc, contract)) throw new RpcError(400, "Not your contract", "Договор не найден");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : requests) {
            if (!canSee(acc, r)) continue;
            if (ids != null) { if (ids.contains(str(r, "id"))) list.add(orderJson(r)); continue; }
            String rc = str(r, "contractId");
            if (contract != null && (contract.isEmpty() ? rc != null || !str(acc, "id").equals(requestOwner.get(str(r, "id"))) : !contract.equals(rc))) continue;
            if (owners != null && !owners.isEmpty() && !owners.contains(requestOwner.get(str(r, "id")))) continue;
            if (statuses != null && !statuses.isEmpty() && statuses.stream().noneMatch(s -> s.equalsIgnoreCase(str(r, "status")))) continue;
            list.add(orderJson(r));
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
        String email = blank(str(d, "email")) ? str(acc, "email") : str(d, "email").trim();
        if ("email".equalsIgnoreCase(str(d, "communicationType")) && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")))
            throw new RpcError(400, "Invalid e-mail", "Некорректный e-mail");
        JsonObject q = d.deepCopy();
        q.addProperty("id", "qs" + (++seq));
        q.add("accountId", acc.get("id"));
        questions.add(q);
        log("question " + str(q, "id") + " from " + str(acc, "login") + ": " + str(d, "comment"));
        JsonObject o = new JsonObject();
        o.add("id", q.get("id"));
        return o;
    }

    private JsonObject initPayment(JsonObject acc, JsonObject d) {
        String id = str(d, "orderId");
        JsonObject fo = null;
        for (JsonObject r : requests) if (canSee(acc, r) && factOrder(r, String.valueOf(id)) != null) fo = factOrder(r, id);
        if (fo == null) throw new RpcError(400, "Unknown order " + id, "Заказ не найден");
        if (paid.contains(id)) throw new RpcError(409, "Already paid", "Заказ уже оплачен");
        if (!"waitingForPayment".equalsIgnoreCase(str(fo, "status"))) throw new RpcError(409, "Order is not awaiting payment", "Заказ не ожидает оплаты");
        if (blank(str(d, "returnUrl")) || blank(str(d, "failUrl"))) throw new RpcError(400, "returnUrl and failUrl are required", "Некорректный запрос");
        JsonObject o = new JsonObject();
        o.addProperty("formUrl", base + "pay/" + id + "?returnUrl=" + URLEncoder.encode(str(d, "returnUrl"), StandardCharsets.UTF_8)
                + "&failUrl=" + URLEncoder.encode(str(d, "failUrl"), StandardCharsets.UTF_8));
        o.addProperty("orderId", id);
        return o;
    }

    synchronized boolean isPaid(String orderId) {
        return paid.contains(orderId);
    }

    synchronized void setOrderPaid(String id) {
        boolean found = false;
        for (JsonObject r : requests) {
            for (JsonElement e : r.getAsJsonArray("orders")) {
                JsonObject fo = e.getAsJsonObject();
                if (!(str(fo, "id").equals(id) || str(r, "id").equals(id)) || paid.contains(str(fo, "id"))) continue;
                long now = System.currentTimeMillis(), sum = 0;
                for (JsonElement l : fo.getAsJsonArray("items"))
                    sum += Math.round(l.getAsJsonObject().get("price").getAsLong() * l.getAsJsonObject().get("quantity").getAsDouble());
                paid.add(str(fo, "id"));
                fo.addProperty("status", "payed");
                fo.addProperty("paymentDate", now);
                JsonObject h = new JsonObject();
                h.addProperty("changes", "Заказ оплачен");
                h.addProperty("date", now);
                if (!fo.has("history")) fo.add("history", new JsonArray());
                fo.getAsJsonArray("history").add(h);
                JsonObject t = new JsonObject();
                t.addProperty("id", "t" + (++seq));
                t.addProperty("number", "П-" + seq);
                t.add("requestId", r.get("id"));
                t.add("orderId", fo.get("id"));
                t.addProperty("date", now);
                t.addProperty("total", sum);
                transactions.add(t);
                found = true;
                log("order " + str(fo, "id") + " paid");
            }
        }
        if (!found && !paid.contains(id)) throw new IllegalArgumentException("No unpaid order " + id);
    }

    // ---------------------------------------------------------------- contacts, files

    private JsonObject contactsJson() {
        JsonArray list = new JsonArray();
        for (JsonObject c : contacts) {
            JsonObject o = new JsonObject(), r = regions.get(str(c, "regionId"));
            o.add("id", r.get("id"));
            o.add("title", r.get("title"));
            o.add("offices", c.get("offices").deepCopy());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("contacts", list);
        return o;
    }

    /** A generated document of the seed's size for that name, or null. */
    byte[] fileBytes(String name) {
        Integer size = files.get(name);
        if (size == null) return null;
        byte[] head = ("%PDF-1.4\n% stub document " + name + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) out[i] = i < head.length ? head[i] : (byte) ('a' + (i * 7 + name.length()) % 26);
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    private String url(String path) {
        if (path == null) return null;
        return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    static boolean bool(JsonObject o, String k) {
        return truthy(o.get(k));
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static Double num(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return Double.parseDouble(e.getAsString().trim().replace(',', '.'));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean truthy(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) return false;
        String s = e.getAsString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equals("1.0");
    }

    static String first(List<String> l) {
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    /** The values of query condition `property` ([{id,type}] or plain strings), or null when absent. */
    static List<String> cond(JsonObject q, String property) {
        JsonArray cs = arr(q, "conditions") != null ? arr(q, "conditions") : arr(q, "condition");
        if (cs == null) return null;
        for (JsonElement e : cs) {
            if (!e.isJsonObject()) continue;
            JsonObject c = e.getAsJsonObject();
            if (!property.equals(str(c, "property") != null ? str(c, "property") : str(c, "key"))) continue;
            JsonElement v = c.has("value") ? c.get("value") : c.get("values");
            List<String> out = new ArrayList<>();
            if (v == null || v.isJsonNull()) return out;
            JsonArray items = v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
            if (!v.isJsonArray()) items.add(v);
            for (JsonElement x : items) {
                if (x.isJsonObject()) {
                    String id = str(x.getAsJsonObject(), "id");
                    out.add(id != null ? id : String.valueOf(str(x.getAsJsonObject(), "value")));
                } else if (x.isJsonPrimitive()) out.add(x.getAsString());
            }
            return out;
        }
        return null;
    }
}
