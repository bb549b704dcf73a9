/*
 * Bundles several unrelated roles into one class, and the constructor that runs decides which role
 * an instance has. Each role keeps its state in the untyped slots primary, secondary and tertiary
 * and records a type byte. Most methods cast those slots to the types their own role expects, so
 * calling a method on an instance built for another role fails at the cast. The roles include an
 * HTTP JSON client in which buildRequest feeds get, send and uploadPhoto, and a startup registry
 * that discovers ComponentInitializer classes and creates them depth-first. Others are a
 * per-thread value holder, a CanvasDrawScope facade, three-set message routing, a cached locale
 * list, and an emoji matcher that walks a GlyphNode tree.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.LocaleList
import android.os.Trace
import android.view.View
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.TreeMap
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.TimeUnit
import androidx.collection.MutableScatterMap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.text.intl.Locale as TextLocale
import androidx.compose.ui.text.intl.LocaleList as TextLocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.emoji2.text.EmojiCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Cache
import okhttp3.Headers.Companion.headersOf
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.MultipartBody.Part
import okhttp3.MultipartBody.Part.Companion.create
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.ByteString.Companion.encodeUtf8

class ApiClient : SourceProvider {
    /**
     * The volatile read lets later callers skip the lock. The second null check inside
     * synchronized(lock) stops two threads that both saw null from each building an instance. Only
     * the first caller's context is ever used; contexts passed on later calls are ignored.
     */
    companion object {
        @JvmField
        @Volatile
        var instance: ApiClient? = null
        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): ApiClient {
            return instance ?: synchronized(lock) {
                instance ?: ApiClient(context).also { instance = it }
            }
        }
    }

    /**
     * Role tag set by every constructor. Only toString reads it, and it prints the configuration
     * text only for 9.
     */
    @JvmField
    val type: Byte

    /**
     * Untyped slots whose meaning depends on the constructor that ran. For example, the HTTP
     * constructor stores the base URL, the bearer token and the OkHttpClient here, in that order.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    /**
     * 5 creates the three NodeSets used by dispatch, and 7 and 13 create an empty
     * MutableScatterMap. 9 stores the indent, class discriminator and mode that toString prints.
     * 15 creates the per-thread value map and its write lock, and 17 creates three WeakHashMaps.
     * Any other tag only gets a TaggedObject in tertiary, which locales locks on.
     */
    constructor(type: Byte) {
        this.type = type
        when (type.toInt()) {
            5 -> {
                primary = NodeSet(7.toByte())
                secondary = NodeSet(7.toByte())
                tertiary = NodeSet(7.toByte())
            }
            7 -> primary = MutableScatterMap<String, Any?>()
            9 -> {
                primary = "    "
                secondary = "type"
                tertiary = ClassDiscriminatorMode.POLYMORPHIC
            }
            13 -> primary = MutableScatterMap<String, Any?>()
            15 -> {
                primary = AtomicReference(ThreadValueMap.EMPTY)
                secondary = Any()
            }
            17 -> {
                primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                tertiary = WeakHashMap<Any, Any>()
            }
            else -> tertiary = TaggedObject(22.toByte())
        }
    }

    /**
     * Stores the three slots exactly as given, with no check that they suit the role the type
     * implies. removeListener, for instance, expects a MutableScatterMap, a String key and a
     * listener lambda in these slots.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, type: Byte) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Startup-registry role. primary caches created instances per class, secondary collects
     * discovered initializer classes across all registerModules calls, and tertiary holds the
     * application context rather than the context passed in.
     */
    constructor(context: Context) {
        type = 0
        tertiary = context.applicationContext
        secondary = HashSet<Class<*>>()
        primary = HashMap<Class<*>, Any?>()
    }

    /**
     * Reports through Errors.illegalArgument and returns null when encodedPath lacks a leading
     * slash. Otherwise encodedPath replaces the base URL's whole path, so a base path /v1 combined
     * with /api/x yields /api/x. Copying queryParams into a TreeMap sorts the names, so {b=2, a=1}
     * becomes ?a=1&b=2 whatever the order of the map passed in.
     */
    fun buildRequest(encodedPath: String, queryParams: Map<String, String?>): Request.Builder? {
        val request = Request.Builder()
        val baseUrl = this.primary as String
        val base = baseUrl.toHttpUrl()
        val urlBuilder = base.newBuilder()
        if (!encodedPath.startsWith("/")) {
            Errors.illegalArgument("unexpected encodedPath: $encodedPath")
            return null
        } else {
            urlBuilder.encodedPath(encodedPath)

            for ((parameterName, parameterValue) in TreeMap(queryParams)) {
                urlBuilder.addQueryParameter(parameterName, parameterValue)
            }
            val url = urlBuilder.build()
            request.url(url)
            request.header("X-Gleisplan-Aplikacja", "1")
            // A null token sends the request without an Authorization header. Any non-null token
            // is sent as a Bearer credential.
            val token = secondary as String?
            if (token != null) {
                request.header("Authorization", "Bearer $token")
            }
            return request
        }
    }

    /**
     * HTTP role. primary is the base URL that buildRequest parses, secondary is the optional
     * bearer token, and tertiary is the configured OkHttpClient. The URL is not validated here, so
     * a malformed one only fails later, when buildRequest calls toHttpUrl.
     */
    constructor(baseUrl: String, token: String?, storage: File) {
        type = 2
        primary = baseUrl
        secondary = token
        val builder = OkHttpClient.Builder()
        // Connect timeout is 15 seconds and read timeout is 30. Responses are cached under the
        // "http" subfolder of `storage`, up to 50 MiB.
        builder.connectTimeout(15L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.cache(Cache(File(storage, "http"), 50L * 1024 * 1024))
        tertiary = builder.build()
    }

    suspend fun get(path: String, query: Map<String, String?>): JsonElement {
        // A path that does not start with / makes buildRequest return null, and the !! then
        // throws.
        val builder = buildRequest(path, query)!!
        builder.method("GET", null)
        val request = builder.build()
        // The BitmapLoader block runs on Dispatchers.IO and yields raw bytes. They are decoded as
        // UTF-8 and parsed, so a reply that is not JSON throws instead of returning.
        val bytes = withContext(Dispatchers.IO, BitmapLoader(this, request, null, 0) as suspend CoroutineScope.() -> ByteArray)
        return Json.Default.parseToJsonElement(String(bytes, Charsets.UTF_8))
    }

    /**
     * Draw-scope role (type 4). This setter and the other canvas, density, size and
     * layout-direction accessors all work on the drawContext of the CanvasDrawScope held in
     * tertiary.
     */
    fun setCanvas(c: Canvas) {
        (this.tertiary as CanvasDrawScope).drawContext.canvas = c
    }

    /**
     * Takes the key's list out of the map and drops this listener from it. The list is put back
     * only if other listeners remain, so a key that loses its last listener disappears from the
     * map. A missing key leaves the map unchanged.
     */
    fun removeListener() {
        val map = this.primary as MutableScatterMap<String, Any?>
        val key = this.secondary as String
        val list = map.remove(key) as MutableList<() -> Any?>?
        if (list != null) list.remove(this.tertiary as () -> Any?)
        if (list != null && !list.isEmpty()) map.put(key, list)
    }

    /**
     * Sends imageBytes as a single multipart/form-data part by POST to /api/zdjecia, with a fresh
     * random UUID as the boundary. The part uses field plik, filename zdjecie.jpg and type
     * image/jpeg. The reply must be a JSON object whose plik member is a primitive, and that
     * member's content is returned. A reply that is not an object, or that lacks plik, throws at
     * the casts.
     */
    suspend fun uploadPhoto(imageBytes: ByteArray): String? {
        val s = UUID.randomUUID().toString()
        val boundary = s.encodeUtf8()
        val parts = ArrayList<Part>()
        val formType = MultipartBody.FORM
        if (formType.type != "multipart") {
            Errors.illegalArgumentPrefixed(formType, "multipart != ")
            return null
        }
        val imageType = "image/jpeg".toMediaType()
        val length = imageBytes.size
        Bounds.check(imageBytes.size.toLong(), 0L, length.toLong())
        // Offset 0 and length imageBytes.size cover the whole array, so the body carries every
        // byte.
        val imageBody = imageBytes.toRequestBody(imageType, 0, length)
        val disposition = StringBuilder()
        disposition.append("form-data; name=")
        TextHelpers.appendQuoted(disposition, "plik")
        disposition.append("; filename=")
        TextHelpers.appendQuoted(disposition, "zdjecie.jpg")
        val dispositionValue = disposition.toString()
        val headerValues = ArrayList<String>(20)
        Platform.checkHeaderName("Content-Disposition")
        headerValues.add("Content-Disposition")
        headerValues.add(dispositionValue.trim())
        // headerValues alternates names and values, as headersOf expects, which yields one
        // Content-Disposition header.
        val headers = headersOf(*headerValues.toTypedArray())
        // A part must not set Content-Type or Content-Length itself, because its body supplies
        // them.
        if (headers.get("Content-Type") != null) {
            Errors.illegalArgument("Unexpected header: Content-Type")
            return null
        }
        if (headers.get("Content-Length") != null) {
            Errors.illegalArgument("Unexpected header: Content-Length")
            return null
        }
        parts.add(create(headers, imageBody))
        if (parts.isEmpty()) {
            Errors.illegalState("Multipart body must have at least one part.")
            return null
        }
        // The boundary is the UTF-8 text of the UUID's ByteString, which is the UUID string
        // itself.
        val form = MultipartBody.Builder(boundary.utf8()).setType(formType).also { form -> parts.forEach { form.addPart(it) } }.build()
        val builder = buildRequest("/api/zdjecia", emptyMap())!!
        builder.method("POST", form)
        val request = builder.build()
        val bytes = withContext(Dispatchers.IO, BitmapLoader(this, request, null, 0) as suspend CoroutineScope.() -> ByteArray)
        val element = Json.Default.parseToJsonElement(String(bytes, Charsets.UTF_8))
        val value = (element as JsonObject).get("plik")
        return (value as JsonPrimitive).content
    }

    /**
     * Sends body as JSON with the given method to path, with no query parameters, and returns the
     * parsed reply. A reply that fails to parse also gives null, because runCatching swallows the
     * parse error. Failures of the request itself are not caught here.
     */
    suspend fun send(method: String, path: String, body: JsonObject?): JsonElement? {
        val requestBody: RequestBody? = if (body != null) {
            val jsonBody = body.toString()
            val parsedType = "application/json".toMediaType()
            var mediaType: MediaType? = parsedType
            // application/json has no charset parameter, so charsetName is null and charset falls
            // back to UTF-8 below. The media type then becomes application/json; charset=utf-8. A
            // type that named an unknown charset would also end up null and take the same UTF-8
            // fallback.
            val charsetName: String? = parsedType.parameter("charset")
            var charset: Charset? = if (charsetName != null) {
                try {
                    Charset.forName(charsetName)
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                null
            }
            if (charset == null) {
                charset = Charsets.UTF_8
                val withCharset = "$parsedType; charset=utf-8"
                // mediaType is cleared first. If the rebuilt type fails to parse, the body goes
                // out with no Content-Type at all rather than with the old value.
                mediaType = null
                try {
                    mediaType = withCharset.toMediaType()
                } catch (e: IllegalArgumentException) {
                }
            }
            val bytes = jsonBody.toByteArray(charset)
            val byteCount = bytes.size
            Bounds.check(bytes.size.toLong(), 0L, byteCount.toLong())
            bytes.toRequestBody(mediaType, 0, byteCount)
        } else {
            // With no body, POST, PUT and PATCH still get an empty one, because OkHttp rejects
            // these methods with a null body. The comparison is case-sensitive, so a lower-case
            // post falls to the null branch.
            when {
                method.equals("POST") || method.equals("PUT") || method.equals("PATCH") -> {
                    val content = ByteArray(size = 0)
                    Bounds.check(0L, 0L, 0L)
                    content.toRequestBody(null, 0, 0)
                }
                else -> {
                    null
                }
            }
        }

        val builder = buildRequest(path, emptyMap())!!
        builder.method(method, requestBody)
        val request = builder.build()
        val responseBytes = withContext(Dispatchers.IO, BitmapLoader(this, request, null, 0) as suspend CoroutineScope.() -> ByteArray)
        // Zero response bytes return null without any parsing.
        if (responseBytes.size == 0) return null

        return runCatching {
            Json.Default.parseToJsonElement(String(responseBytes, Charsets.UTF_8))
        }.getOrNull()
    }

    /**
     * Returns true as soon as this scope, or an ancestor reached through secondary, holds a value
     * that is not identical to the one captured at construction. Example: in a chain child to
     * parent to nothing where both still hold their initial values, child asks parent, parent has
     * no parent and returns false, so child returns false. If only the parent's value has changed,
     * both return true.
     */
    fun isRootScope(): Boolean {
        if ((this.primary as ScopeState).value === this.tertiary) {
            val parent = this.secondary as ApiClient?
            if (parent == null || !parent.isRootScope()) return false
        }
        return true
    }

    /**
     * SourceProvider members backed by the pair constructor. session reads the SessionWrapper in
     * tertiary, and getCursor reads the CursorWrapper in secondary.
     */
    override val session: SessionWrapper get() = tertiary as SessionWrapper

    fun setLayoutDirection(value: LayoutDirection) {
        (this.tertiary as CanvasDrawScope).drawContext.layoutDirection = value
    }

    /**
     * The main thread reads tertiary directly. Other threads look up their id in the map held by
     * the AtomicReference, without taking the lock that setValue uses. A thread that never called
     * setValue gets null.
     */
    fun getValue(): Any? {
        val threadId = Platform.currentThreadId()
        if (threadId == MainThread.id) return this.tertiary
        val map = (this.primary as AtomicReference<ThreadValueMap>).get()
        val index = map.find(threadId)
        return if (index >= 0) map.values[index] else null
    }

    /**
     * Main-thread writes go straight to tertiary. Other threads serialize on the lock object in
     * secondary. If the thread id already has an entry, its slot in the current map is overwritten
     * in place; a new id instead installs the map returned by with.
     */
    fun setValue(value: Any?) {
        val key = Platform.currentThreadId()
        if (key == MainThread.id) {
            this.tertiary = value
        } else synchronized(this.secondary!!) {
            val map = (this.primary as AtomicReference<ThreadValueMap>).get()
            val index = map.find(key)
            if (index >= 0) {
                map.values[index] = value
            } else {
                (this.primary as AtomicReference<ThreadValueMap>).set(map.with(key, value))
            }
        }
    }

    override fun getCursor(): CursorWrapper {
        return this.secondary as CursorWrapper
    }

    /**
     * For type 9, only the indent, the class discriminator and the discriminator mode come from
     * the slots; every other field in the text is a fixed literal. The byte constructor fills
     * those three with four spaces, type and POLYMORPHIC.
     */
    override fun toString() = when (type.toInt()) {
        9 -> "JsonConfiguration(encodeDefaults=false, ignoreUnknownKeys=false, isLenient=false, allowStructuredMapKeys=false, prettyPrint=false, explicitNulls=true, prettyPrintIndent='${this.primary as String}', coerceInputValues=false, useArrayPolymorphism=false, classDiscriminator='${this.secondary as String}', allowSpecialFloatingPointValues=false, useAlternativeNames=true, namingStrategy=null, decodeEnumsCaseInsensitive=false, allowTrailingComma=false, allowComments=false, classDiscriminatorMode=${this.tertiary as ClassDiscriminatorMode}, exceptionsWithDebugInfo=true, maxNestingDepth=400)"
        else -> super.toString()
    }

    /**
     * Converts the platform default LocaleList to Compose locales by language tag and caches the
     * result in secondary. The cache is keyed by the identity of the platform list stored in
     * primary. It is rebuilt when the cache is empty or when getDefault returns a different
     * instance, even an equal one. Locking the TaggedObject in tertiary keeps the check and both
     * writes together. Example: a default of en-US, pl-PL yields two TextLocale entries in that
     * order.
     */
    val locales: TextLocaleList get() {
        val platformLocale = LocaleList.getDefault()
        synchronized(this.tertiary as TaggedObject) {
            val cachedLocaleList = this.secondary as TextLocaleList?
            if (cachedLocaleList == null || platformLocale !== this.primary as LocaleList?) {
                val size: Int = platformLocale.size()
                val list = ArrayList<TextLocale>(size)
                for (i in 0 until size) {
                    list.add(TextLocale(platformLocale.get(i).toLanguageTag()))
                }
                val new = TextLocaleList(list)
                this.primary = platformLocale
                this.secondary = new

                return new
            }
            return cachedLocaleList
        }
    }

    fun setDensity(value: Density) {
        (this.tertiary as CanvasDrawScope).drawContext.density = value
    }

    fun setSize(value: Size) {
        (this.tertiary as CanvasDrawScope).drawContext.size = value
    }

    fun getCanvas(): Canvas = (tertiary as CanvasDrawScope).drawContext.canvas

    /**
     * True only for a message that has an owner and is in primary's or secondary's entries.
     * tertiary is not searched.
     */
    fun isStored(message: Message): Boolean {
        val unowned = message.owner == null
        val contained = (this.primary as NodeSet).entries.contains(message) || (this.secondary as NodeSet).entries.contains(message)
        return !unowned && contained
    }

    /**
     * True when at least one of the three NodeSets holds an entry, and false only when all three
     * are empty.
     */
    val hasAnyEntries: Boolean
        get() = ((this.primary as NodeSet).entries.isEmpty()
                && (this.tertiary as NodeSet).entries.isEmpty()
                && (this.secondary as NodeSet).entries.isEmpty()).not()

    /**
     * Routes by the action's ordinal. 0 adds the message to primary and tertiary, and 1 adds it to
     * secondary and tertiary. For 2 and 3, a message with an owner goes only into tertiary, and an
     * ownerless one goes only into primary (2) or secondary (3).
     */
    fun dispatch(message: Message, action: Action) {
        val primary = this.primary as NodeSet
        val secondary = this.secondary as NodeSet
        val tertiary = this.tertiary as NodeSet

        when (action.ordinal) {
            0 -> {
                primary.add(message)
                tertiary.add(message)
            }
            1 -> {
                secondary.add(message)
                tertiary.add(message)
            }
            2 -> {
                if (message.owner != null) {
                    tertiary.add(message)
                } else primary.add(message)
            }
            3 -> {
                if (message.owner != null) {
                    tertiary.add(message)
                } else secondary.add(message)
            }
            else -> Errors.noWhenBranchMatched()
        }
    }

    /**
     * Null metadata does nothing. Each key whose string value equals the module_type resource is
     * loaded as a class name and kept if it implements ComponentInitializer; other matching
     * classes are skipped without error. Every class in the shared discovered set, including ones
     * found by earlier calls, then goes through initialize with one in-progress set, so cached
     * instances are reused. A key that names a missing class becomes a StartupFailure.
     */
    fun registerModules(metadata: Bundle?) {
        val discovered = this.secondary as HashSet<Class<*>>
        val moduleType = (this.tertiary as Context).getString(R.string.module_type)

        if (metadata != null) {
            try {
                val initializing = HashSet<Class<*>>()

                for (key in metadata.keySet()) {
                    if (moduleType == metadata.getString(key, null)) {
                        val targetType = Class.forName(key)
                        if (ComponentInitializer::class.java.isAssignableFrom(targetType)) {
                            discovered.add(targetType)
                        }
                    }
                }

                for (i in discovered) {
                    initialize(i, initializing)
                }

            } catch (e: ClassNotFoundException) {
                throw StartupFailure(e)
            }
        }
    }

    /**
     * Returns the cached instance for c when there is one. Otherwise it builds c's initializer
     * through its no-argument constructor, initializes each dependency not yet cached, then calls
     * create with the application context and caches the result. Dependencies are therefore
     * created before their dependents. Any failure during this creation, including one raised
     * inside a dependency, is wrapped in StartupFailure.
     */
    fun initialize(c: Class<*>, initializing: HashSet<Class<*>>): Any? { with (primary as HashMap<Class<*>, Any?>) {
        val isTracing = Trace.isEnabled()
        var created: Any? = null

        try {
            if (isTracing) Trace.beginSection(c.simpleName)

            // `initializing` holds the classes whose creation is in progress. Meeting one again means the
            // dependency graph has a cycle.
            if (initializing.contains(c)) throw IllegalStateException("Cannot initialize ${c.name}. Cycle detected.")

            // containsKey, not a null check, decides whether c is cached, so a cached null result
            // is returned as it is without creating c again.
            if (!containsKey(c)) {
                initializing.add(c)
                try {
                    val initializer = c.getDeclaredConstructor().newInstance() as ComponentInitializer
                    val dependencies = initializer.dependencies()
                    if (!dependencies.isEmpty()) {
                        for (i in dependencies) {
                            // Example cycle: A depends on B and B depends on A. initialize(A)
                            // marks A and recurses into B. B's dependency A is still marked, so
                            // IllegalStateException is thrown; B's catch wraps it, and A's catch
                            // wraps it again.
                            if (!containsKey(i)) initialize(i, initializing)
                        }
                    }
                    // c leaves the in-progress set only after its own create call returns. A
                    // dependency that reaches back to c during creation is therefore seen as a
                    // cycle.
                    created = initializer.create(tertiary as Context)
                    initializing.remove(c)
                    put(c, created)
                } catch (e: Throwable) {
                    throw StartupFailure(e)
                }
            } else {
                created = get(c)
            }
        } finally {
            Trace.endSection()
        }
        return created
    } }

    /**
     * Pair role. Both halves must be non-null: the first is wrapped as the cursor, the second as
     * the session, and the pair itself stays in primary.
     */
    constructor(group: Pair<*, *>) {
        type = 3
        this.primary = group
        val cursorSource = group.first as Any
        this.secondary = CursorWrapper(cursorSource)
        val sessionSource = group.second as Any
        this.tertiary = SessionWrapper(sessionSource)
    }

    /**
     * Stores the scope in tertiary, which every draw accessor casts, and keeps its
     * drawContext.transform in primary.
     */
    constructor(drawScope: CanvasDrawScope) {
        type = 4
        this.tertiary = drawScope
        this.primary = drawScope.drawContext.transform
    }

    /**
     * View role. Keeps the view, a lazy value from LazyViewFactory and a keyboard controller for
     * the view. LazyThreadSafetyMode.NONE does no locking, so the first read of the lazy value
     * must not race between threads.
     */
    constructor(view: View) {
        type = 8
        this.primary = view
        val factory = LazyViewFactory(this, 18.toByte())
        this.secondary = lazy(LazyThreadSafetyMode.NONE, factory)
        this.tertiary = SoftwareKeyboardControllerCompat(view)
    }

    fun getSize(): Size = (this.tertiary as CanvasDrawScope).drawContext.size

    /**
     * primary and secondary are assigned before OwnerCallback is built, and OwnerCallback receives
     * this instance together with host.
     */
    constructor(host: HostEntry) {
        type = 12
        this.primary = ObjectDataHolder(0)
        this.secondary = TaggedObject(0.toByte())
        this.tertiary = OwnerCallback(this, host, 25.toByte())
    }

    /**
     * Scope role. The scope's initial value goes into tertiary, and isRootScope later compares it
     * by identity with the scope's current value.
     */
    constructor(scope: ScopeState, parent: ApiClient) {
        type = 16
        this.primary = scope
        this.secondary = parent
        this.tertiary = scope.initial
    }

    /**
     * Emoji role. secondary's first element is the GlyphNode root that process walks, and tertiary
     * is the GlyphChecker that hasGlyph uses. Both are set before the loop calls process. Each int
     * array in set becomes a string, which is processed with maxMatches 1 and processAll true,
     * passing any match to a new ExclusionMarker. An empty set skips the loop.
     */
    constructor(group: Pair<*, *>, factory: EmojiCompat.SpanFactory, checker: GlyphChecker, set: Set<IntArray>) {
        type = 6
        this.primary = factory
        this.secondary = group
        this.tertiary = checker
        if (!set.isEmpty()) {
            for (codePoints in set) {
                val s = String(codePoints, 0, codePoints.size)
                val marker = ExclusionMarker(s, 0.toByte())
                process(s, 0, s.length, 1, true, marker)
            }
        }
    }

    fun getDensity(): Density = (this.tertiary as CanvasDrawScope).drawContext.density

    fun getLayoutDirection(): LayoutDirection = (this.tertiary as CanvasDrawScope).drawContext.layoutDirection

    /**
     * Caches the font check in the rasterizer's two low flag bits: 0 means unchecked, 1 missing
     * and 2 present. Only the first check builds the text from begin until end and asks the
     * checker's paint; later calls just read the bits. The write keeps the bit of value 4 and
     * clears all other bits, so flags 4 becomes 6 when the glyph exists and 5 when it does not.
     */
    fun hasGlyph(sequence: CharSequence, begin: Int, end: Int, rasterizer: GlyphRasterizer): Boolean { with (rasterizer) {
        if ((this.flags and 3) == 0) {
            val checker = this@ApiClient.tertiary as GlyphChecker
            val table = this.metadata()
            val offset = table.fieldOffset(8)
            if (offset != 0) (table.buffer as ByteBuffer).getShort(offset + table.position)
            val cache = GlyphChecker.builderCache
            if (cache.get() == null) {
                cache.set(StringBuilder())
            }
            val sb = cache.get()
            sb.setLength(0)
            var i = begin
            while (i < end) {
                sb.append(sequence[i])
                i++
            }
            val fontHasGlyph: Boolean = checker.paint.hasGlyph(sb.toString())
            val kept = this.flags and 4
            this.flags = if (fontHasGlyph) {
                kept or 2
            } else kept or 1
        }
        return (this.flags and 3) == 2
    } }

    // Walks the glyph tree over the code points and reports each complete match to the callback.
    fun process(sequence: CharSequence, start: Int, end: Int, maxMatches: Int, processAll: Boolean, callback: MatchCallback): Any? {
        // start must be a valid index, because its code point is read before any bounds check.
        // index moves by whole code points through Character.charCount, so a surrogate pair is
        // never split.
        var index = start
        val matcher = EmojiMatcher((this.secondary as Pair<*, *>).first as GlyphNode)
        var codePoint = Character.codePointAt(sequence, index)
        var matches = 0
        var keepGoing = true
        // Each pass of the outer loop starts a new candidate at matchStart. The inner loop stops
        // when the text runs out, when maxMatches matches have been counted, or when the callback
        // returns false.
        outer@ while (true) {
            val matchStart = index
            while (index < end && matches < maxMatches && keepGoing) {
                val next = matcher.current.children.get(codePoint)
                // Action 1 abandons the candidate, and action 2 consumes the code point and stays
                // in the candidate. Action 3 ends a match just before the current code point,
                // which then starts the next candidate.
                val action: Int
                if (matcher.state != 2) {
                    if (next == null) {
                        matcher.reset()
                        action = 1
                    } else {
                        matcher.state = 2
                        matcher.current = next
                        matcher.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    matcher.current = next
                    matcher.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    matcher.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    val current = matcher.current
                    if (current.glyph != null) {
                        if (matcher.depth == 1) {
                            if (!matcher.isEmojiStyle()) {
                                matcher.reset()
                                action = 1
                            } else {
                                matcher.flushNode = matcher.current
                                matcher.reset()
                                action = 3
                            }
                        } else {
                            matcher.flushNode = current
                            matcher.reset()
                            action = 3
                        }
                    } else {
                        matcher.reset()
                        action = 1
                    }
                } else {
                    action = 2
                }
                matcher.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // Unless processAll is set, a match the font can already draw is not
                        // reported or counted, and scanning resumes at index.
                        if (!processAll && hasGlyph(sequence, matchStart, index, matcher.flushNode!!.glyph!!)) {
                            continue@outer
                        }
                        // Each reported match counts toward maxMatches, and a false return from
                        // handleMatch stops further scanning.
                        keepGoing = callback.handleMatch(sequence, matchStart, index, matcher.flushNode!!.glyph!!)
                        matches++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(sequence, index)
                    }
                    continue
                }
                // Abandoning restarts one code point after matchStart rather than at index.
                // Example: with root to P to Q to R, where only R carries a glyph, the text P Q X
                // fails at X, and scanning resumes at Q.
                index = Character.charCount(Character.codePointAt(sequence, matchStart)) + matchStart
                if (index < end) {
                    codePoint = Character.codePointAt(sequence, index)
                }
                continue@outer
            }
            // A candidate still open when the text ends is reported under the same rules as action
            // 3, but this last report changes neither matches nor keepGoing. The method returns
            // whatever the callback's result gives.
            if (matcher.state == 2 && matcher.current.glyph != null && (matcher.depth > 1 || matcher.isEmojiStyle())
                && matches < maxMatches && keepGoing
                && (processAll || !hasGlyph(sequence, matchStart, index, matcher.current.glyph!!))
            ) {
                callback.handleMatch(sequence, matchStart, index, matcher.current.glyph!!)
            }
            return callback.result()
        }
    }
}
