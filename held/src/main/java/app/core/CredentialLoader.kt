package app.core

class CredentialLoader(
    private val service: AdLoader,
    private val forceRefresh: Boolean
) {

    /**
     * Nếu có giá trị đã lưu thì gọi [AdLoader.requestAds] với nó;
     * nếu không thì chạy [RetryLambda].
     */
    suspend fun load() {
        val stored = SavedValueStore.storedValue()
        // Null and empty stored values both go to RetryLambda. Only a non-empty value reaches
        // requestAds.
        if (stored.isNullOrEmpty()) {
            runScoped(RetryLambda(this.service, this.forceRefresh))
        } else {
            this.service.requestAds(stored, true, this.forceRefresh)
        }
    }
}
