/*
 * Plain JUnit checks of the generated API models' kotlinx.serialization. Snake_case JSON keys map
 * to the Kotlin properties, a missing key falls back to null, and OctetByteArray travels as a
 * lowercase hex string. Status230 decodes even though the test reaches it only by name.
 */
package jp.co.qualatro.rgra.mpp.api.api

import jp.co.qualatro.rgra.mpp.api.api.infrastructure.OctetByteArray
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4005ResData
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4005ResDataService
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4110ResData
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ApiModelsTest {

    @Test
    fun modelsDecodeBySerialName() {
        // The expected value is built directly, so this relies on the models' equals, including
        // the list's element-wise equals.
        assertEquals(
            ROBM4005ResData(listOf(ROBM4005ResDataService("debit", true))),
            Json.decodeFromString<ROBM4005ResData>("""{"service_list":[{"service_type":"debit","is_available":true}]}""")
        )
        assertEquals("a@example.com", Json.decodeFromString<ROBM4110ResData>("""{"mail_address":"a@example.com"}""").mailAddress)
        // An empty object decodes, so mailAddress has a default of null.
        assertEquals(null, Json.decodeFromString<ROBM4110ResData>("{}").mailAddress)
    }

    @Test
    fun octetByteArrayIsLowercaseHex() {
        // 0xFF is 255, past Byte's range, so toByte is needed; it stores -1, which still encodes
        // as ff.
        val bytes = OctetByteArray(byteArrayOf(0x0A, 0xFF.toByte()))
        assertEquals("\"0aff\"", Json.encodeToString(OctetByteArray, bytes))
        assertEquals(bytes, Json.decodeFromString(OctetByteArray, "\"0aff\""))
        // Three digits cannot make whole bytes, and "zz" is not hex, so both are refused.
        assertThrows(IllegalArgumentException::class.java) { Json.decodeFromString(OctetByteArray, "\"0af\"") }
        assertThrows(IllegalArgumentException::class.java) { Json.decodeFromString(OctetByteArray, "\"zz\"") }
    }

    @Test
    fun status230DecodesItsToken() {
        // serializer(Type) finds the serializer at run time, so the test needs only the class
        // name; the next line compares toString for the same reason.
        val serializer = serializer(Class.forName("jp.co.qualatro.rgra.mpp.api.api.infrastructure.Status230"))
        assertEquals("Status230(data=Status230Data(token=t))", Json.decodeFromString(serializer, """{"data":{"token":"t"}}""").toString())
    }
}
