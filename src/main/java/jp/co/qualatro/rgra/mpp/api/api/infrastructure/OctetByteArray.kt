/*
 * Wraps a byte array so it serializes as a hex string, with equality, hashing and text based on
 * the array's contents rather than its identity. The companion is the serializer: serialize writes
 * the bytes as hex, and deserialize parses hex back into a new wrapper.
 */
package jp.co.qualatro.rgra.mpp.api.api.infrastructure

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * バイト配列を16進文字列としてシリアライズするクラス
 */
@Serializable(OctetByteArray.Companion::class)
class OctetByteArray(private val bytes: ByteArray) {

    /**
     * Returns the wrapped array itself, so changing it also changes this object's equality and
     * hash.
     */
    fun getBytes(): ByteArray = bytes

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means an instance of another class never equals this one.
        if (other == null || this::class != other::class) return false

        other as OctetByteArray

        return bytes.contentEquals(other.bytes)
    }

    override fun hashCode(): Int {
        return bytes.contentHashCode()
    }

    override fun toString(): String {
        return "OctetByteArray(${bytes.toHexString()})"
    }

    companion object: KSerializer<OctetByteArray> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("OctetByteArray", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, obj: OctetByteArray) {
            encoder.encodeString(obj.bytes.toHexString())
        }

        override fun deserialize(decoder: Decoder): OctetByteArray {
            // Text that is not valid hex makes hexToByteArray throw, so deserialization fails.
            return OctetByteArray(decoder.decodeString().hexToByteArray())
        }
    }
}
