// Stand-in for the device's Android Keystore, which Robolectric lacks: a JCA provider named
// "AndroidKeyStore" with an in-memory KeyStore and an AES KeyGenerator that reads the alias and size
// from KeyGenParameterSpec. The start and the tests install it, as the device would have it.
package sk.zenbenor.partner.device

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
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AndroidKeyStoreStub {
    /**
     * These keys live only in this process's memory, unlike the Android Keystore, which keeps keys
     * across app restarts.
     */
    private val keys = ConcurrentHashMap<String, Key>()

    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "Android Keystore stand-in") {
            init {
                putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
                    override fun newInstance(parameter: Any?): Any = Store()
                })
                putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                    override fun newInstance(parameter: Any?): Any = Generator()
                })
            }
        })
    }

    private class Store : KeyStoreSpi() {
        /**
         * This returns a plain SecretKeySpec whose getEncoded gives the raw bytes. Android
         * Keystore secret keys give null from getEncoded.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * This stub gives null, while the Android Keystore returns the date the entry was created.
         */
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    private class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private val random = SecureRandom()

        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("KeyGenParameterSpec needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException("KeyGenParameterSpec needed")
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as KeyGenParameterSpec
        }

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialized")
            // Only the spec's alias and key size are used. The Android Keystore also enforces the
            // spec's purposes, block modes, paddings and authentication rules when the key is
            // used.
            val key = SecretKeySpec(ByteArray(spec.keySize / 8).also(random::nextBytes), "AES")
            keys[spec.keystoreAlias] = key
            return key
        }
    }
}
