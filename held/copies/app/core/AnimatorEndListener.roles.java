// Moved from held/src/main/java/app/core/AnimatorEndListener.java: kind 1, the remove-animation end of a
// RecyclerView item animator (DefaultItemAnimator internals: onRemoveFinished, removeAnimations,
// finishIfDone on RecyclerAdapterHolder). Nothing constructs it; RecyclerAdapterHolder exists nowhere.
/*
    public AnimatorEndListener(final RecyclerAdapterHolder owner, final View view, final ViewPropertyAnimator payload, final RecyclerView.ViewHolder data) {
        super();
        this.kind = 1;
        this.owner = owner;
        this.holder = data;
        this.payload = payload;
        this.data = view;
    }

    // onAnimationEnd
            default:
                final ViewPropertyAnimator viewPropertyAnimator = (ViewPropertyAnimator) this.payload;
                viewPropertyAnimator.setListener((Animator.AnimatorListener)null);
                ((View)this.data).setAlpha(1.0f);
                final RecyclerAdapterHolder owner = (RecyclerAdapterHolder)this.owner;
                final RecyclerView.ViewHolder removedHolder = this.holder;
                owner.onRemoveFinished(removedHolder);
                owner.removeAnimations.remove(removedHolder);
                owner.finishIfDone();
        }

    // onAnimationStart
            case 1:
                final RecyclerAdapterHolder owner = (RecyclerAdapterHolder)this.owner;
                return;
*/
