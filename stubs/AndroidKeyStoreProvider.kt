// Stand-in for Android's keystore (the "AndroidKeyStore" JCA provider), used by the tests and the start
// run, because Robolectric has none. It holds AES keys in memory for the life of the process: a
// KeyStore of type "AndroidKeyStore" whose getKey returns them, and an AES KeyGenerator that takes a
// KeyGenParameterSpec (alias, key size; -1 = 256 bits). Ciphers come from the default providers.
package unnamed

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class AndroidKeyStoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory stand-in for Android's keystore") {
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        /**
         * Unlike Android's keystore, which can check, list, count and delete aliases, these calls
         * throw UnsupportedOperationException here.
         */
        override fun engineContainsAlias(alias: String): Boolean = unsupported()
        override fun engineAliases(): Enumeration<String> = unsupported()
        override fun engineSize(): Int = unsupported()
        override fun engineIsKeyEntry(alias: String): Boolean = unsupported()
        override fun engineDeleteEntry(alias: String) { unsupported() }
        override fun engineGetCertificateChain(alias: String): Array<Certificate> = unsupported()
        override fun engineGetCertificate(alias: String): Certificate = unsupported()
        override fun engineGetCreationDate(alias: String): Date = unsupported()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { unsupported() }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) { unsupported() }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) { unsupported() }
        override fun engineIsCertificateEntry(alias: String): Boolean = unsupported()
        override fun engineGetCertificateAlias(cert: Certificate): String = unsupported()
        override fun engineStore(stream: OutputStream, password: CharArray?) { unsupported() }
    }

    class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec required")
            random?.let { this.random = it }
        }

        override fun engineInit(random: SecureRandom?) { unsupported() }
        override fun engineInit(keysize: Int, random: SecureRandom?) { unsupported() }

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val bytes = ByteArray((if (spec.keySize == -1) 256 else spec.keySize) / 8).also { random.nextBytes(it) }
            // Only the alias and key size are read from the spec, so purposes and block modes are
            // not enforced as Android's keystore enforces them. The key is a plain SecretKeySpec
            // whose getEncoded gives the raw bytes, unlike Android keystore keys, whose getEncoded
            // gives null.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        private val keys = Collections.synchronizedMap(HashMap<String, SecretKey>())

        private fun unsupported(): Nothing = throw UnsupportedOperationException("not in the keystore stand-in")

        @JvmStatic
        @Synchronized
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}
