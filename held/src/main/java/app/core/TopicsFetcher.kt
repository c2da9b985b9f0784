package app.core

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Lấy topic qua [TopicsManager] của hệ thống.
 */
abstract class TopicsFetcher(val topicsManager: TopicsManager) :
    CastUtils() {

    override suspend fun process(request: ProcessRequest): TopicsResponse {
        return requestTopics(request)
    }

    /**
     * Lấy topic từ hệ thống rồi đổi sang [TopicsResponse].
     */
    private suspend fun requestTopics(request: ProcessRequest): TopicsResponse {
        val output = getSystemTopics(toTopicsRequest(request))
        return toTopicsResponse(output)
    }

    /**
     * Gọi API hệ thống lấy topic, suspend đến khi có kết quả.
     */
    private suspend fun getSystemTopics(request: GetTopicsRequest): GetTopicsResponse {
        // The caller stays suspended until the continuation given to ResultCallback is resumed;
        // cancelling the caller ends the wait with CancellationException.
        return suspendCancellableCoroutine { continuation ->
            topicsManager.getTopics(
                request,
                WorkerPool(2),
                ResultCallback(
                    continuation
                )
            )
        }
    }

    /** Đổi request sang `GetTopicsRequest` gửi hệ thống. */
    open fun toTopicsRequest(request: ProcessRequest): GetTopicsRequest {
        // Open hook: subclasses can replace how a ProcessRequest becomes the system request
        // without touching the suspend plumbing above.
        return AppUiHelper.buildRequest(request)
    }

    /** Đổi [GetTopicsResponse] sang [TopicsResponse]. */
    open fun toTopicsResponse(response: GetTopicsResponse): TopicsResponse {
        // Open hook: subclasses can map the system result differently.
        return TopicsResponseMapper.map(response)
    }
}
