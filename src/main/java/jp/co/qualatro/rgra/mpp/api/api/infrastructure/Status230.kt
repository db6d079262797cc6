/*
 * Models a serializable object whose data field holds a token string; both classes compare, hash
 * and print by their single field, so equal tokens give equal objects.
 */
package jp.co.qualatro.rgra.mpp.api.api.infrastructure

import kotlinx.serialization.Serializable

@Serializable
private class Status230(
    private val data: Status230Data,
) {

    @Serializable
    class Status230Data(
        private val token: String,
    ) {
        fun getToken(): String {
            return token
        }

        /**
         * Matches any Status230Data with the same token; the class is final, so no subclass can
         * take part.
         */
        override fun equals(other: Any?): Boolean =
            this === other || other is Status230Data && this.token == other.token

        override fun hashCode(): Int = this.token.hashCode()

        override fun toString(): String = "Status230Data(token=$token)"
    }

    fun getData(): Status230Data {
        return data
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is Status230 && this.data == other.data

    override fun hashCode(): Int = this.data.hashCode()

    override fun toString(): String = "Status230(data=$data)"
}
