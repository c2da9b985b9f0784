// Role moved out of app/core/VoidTaskWrapper.java (out of every build): kind 5, the task run with its error handed to
// ImageInfoUtil.handleError. Nothing constructs it, and ImageInfoUtil exists nowhere.
package app.core;

final class VoidTaskWrapperRoles {
    public final Object invoke() {
        switch (this.type) {
            case 5:
                try {
                    task.invoke();
                } catch (Throwable throwable) {
                    ImageInfoUtil.handleError(throwable);
                }
                return result;
        }
    }
}
