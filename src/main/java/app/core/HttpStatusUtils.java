package app.core;

public class HttpStatusUtils {

    /**
     * Kiểm tra xem mã phản hồi có phải là thành công (2xx) hay không 
     *
     * @param code mã trạng thái
     * @return true nếu thuộc nhóm 2xx
     */
    public static boolean isSuccessCode(int code) {
        // The upper bound is exclusive: 200 and 299 pass, 300 does not.
        return code >= 200 && code < 300;
    }
}
