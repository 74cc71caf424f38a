package tv.vhx.interactors.brand

import tv.vhx.api.client.VimeoOTTApiClient

object BrandInteractor {

    /** The base URL of the brand's site API, set when the brand is configured. */
    var siteApiUrl: String? = null

    fun getSiteApiClient(): VimeoOTTApiClient =
        VimeoOTTApiClient(checkNotNull(siteApiUrl) { "The site API URL is not set" })
}
