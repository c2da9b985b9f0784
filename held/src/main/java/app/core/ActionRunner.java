package app.core;

public final class ActionRunner implements Action3 {
    public final int index;
    public final ActionOwner owner;

    public ActionRunner(ActionOwner owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int i = index;
        Unit unit = Unit.INSTANCE;
        ActionOwner actionOwner = owner;
        switch(i) {
            case 0:
                if(!MathUtil.disabled) {
                    CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask(actionOwner, null, 1), 2);
                }

                return unit;
            case 1:
                CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask2(2, null, 1), 2);
                return unit;
            case 2:
                MathUtil.active = true;
                actionOwner.handler.runDelayed(100L, new ActionRunner(actionOwner, 5));
                return unit;
            case 3:
                MathUtil.active = false;
                if(!MathUtil.disabled) {
                    CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask(actionOwner, null, 0), 2);
                }

                return unit;
            case 4:
                CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask2(2, null, 0), 2);
                return unit;
            case 5:
                actionOwner.refresh();
                return unit;
            case 6:
                actionOwner.reset();
                return unit;
            case 7:
                actionOwner.refresh();
                return unit;
            case 8:
                if(!MathUtil.disabled) {
                    CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask(actionOwner, null, 3), 2);
                }

                return unit;
            case 9:
                if(!MathUtil.disabled) {
                    CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask(actionOwner, null, 4), 2);
                }

                return unit;
            case 10:
                CoroutineLauncher.launch(ResultUtils.lifecycleScope(actionOwner.handler), MainDispatcherHolder.dispatcher, new ActionTask2(2, null, 2), 2);
                return unit;
            case 11:
                actionOwner.refresh();
                return unit;
            default:
                actionOwner.refresh();
                return unit;
        }
    }
}
