// Role moved out of app/core/CallbackAction.java (out of every build): apply kind 0, a consent/info lookup result
// handler. Nothing constructs CallbackAction with kind 0; InfoResultCallback, LookupResult, SessionWrapper, InfoResult,
// UnavailableResult and EmptyTagStub exist nowhere.
package app.core;

final class CallbackActionRoles {
            case 0: {
                InfoResultCallback onResult = (InfoResultCallback) arg1;
                AtomicInteger consentStatus = (AtomicInteger) arg2;
                AtomicReference<Function0> fallback = (AtomicReference<Function0>) arg3;
                LookupResult result = (LookupResult) value;

                if (result instanceof SessionWrapper) {
                    SessionWrapper flow = (SessionWrapper) result;
                    InfoResult state = new InfoResult(flow.session, false);
                    onResult.invoke(state, "info");
                } else if (result.equals(UnavailableResult.INSTANCE)) {
                    onResult.invoke(null, "info_not_tier_a");
                } else if (result instanceof EmptyTagStub) {
                    consentStatus.set(2);
                    fallback.get().invoke();
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                break;
            }

}
