/*
 * Stand-in for the device: Android's "AndroidKeyStore" JCA provider, which Robolectric lacks and
 * which EncryptedSharedPreferences (TokenManager) needs for its master key. Keys live in memory.
 */
package best.vybes.stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

object FakeAndroidKeyStore {
    internal val keys: MutableMap<String, Key> = Collections.synchronizedMap(HashMap())

    /** Registers the provider once per JVM. */
    fun install() {
        if (Security.getProvider("AndroidKeyStore") != null) return
        Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory AndroidKeyStore") {
            init {
                put("KeyStore.AndroidKeyStore", MemoryKeyStoreSpi::class.java.name)
                put("KeyGenerator.AES", AliasAesKeyGenerator::class.java.name)
            }
        })
    }
}

class MemoryKeyStoreSpi : KeyStoreSpi() {
    private val keys get() = FakeAndroidKeyStore.keys
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    /**
     * Returns the current time for every alias, even one with no entry; the KeyStoreSpi contract
     * gives null for a missing alias, and Android reports when the entry was made.
     */
    override fun engineGetCreationDate(alias: String) = Date()
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { keys[alias] = key }
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String) = alias in keys
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = alias in keys
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) {}
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineLoad(param: KeyStore.LoadStoreParameter?) {}
}

/** AES key generator that stores the key under the alias its KeyGenParameterSpec names. */
class AliasAesKeyGenerator : KeyGeneratorSpi() {
    private val aes: KeyGenerator = KeyGenerator.getInstance("AES", "SunJCE")
    private var alias: String? = null
    override fun engineInit(random: SecureRandom?) = aes.init(256)
    override fun engineInit(keysize: Int, random: SecureRandom?) = aes.init(keysize)
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        // Only the alias and key size are taken from the spec; the purposes, block modes and
        // paddings that Android's keystore enforces on the key are ignored here.
        val spec = params as KeyGenParameterSpec
        alias = spec.keystoreAlias
        aes.init(spec.keySize)
    }
    override fun engineGenerateKey(): SecretKey = aes.generateKey().also { key -> alias?.let { FakeAndroidKeyStore.keys[it] = key } }
}
