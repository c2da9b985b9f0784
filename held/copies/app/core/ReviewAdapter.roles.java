// Roles moved out of app/core/ReviewAdapter.java (out of every build): dead app roles whose classes exist nowhere in the
// tree (ReviewViewHolder, ReviewItem, SlideViewHolder, MediaRouteSession, TouchFeedbackUtil) and that nothing constructs:
// the ReviewAdapter(int viewType) constructor (its only builder, ViewBinder case 2, is in held/copies/app/core/ViewBinder.roles.java)
// with view types 1 (looping onboarding reviews) and default (slide images). Only chip mode (AiChatActivity) stays.
package app.core;

// --- constructor ---
    /**
     * Leaves items and context null; both must be assigned before counting or binding. Modes other
     * than 0 cast context to Context.
     */
    public ReviewAdapter(int viewType) {
        this.viewType = viewType;
    }

// --- onBindViewHolder ---
            case 1: {
                ReviewViewHolder holder = (ReviewViewHolder) viewHolder;
                List list = items;
                // Wraps the position back into the list. Example: position 1203 with 5 reviews
                // gives item 3. An empty list counts as 0, so this never runs.
                ReviewItem item = (ReviewItem) list.get(list.isEmpty() ? 0 : position % list.size());
                Intrinsics.checkNotNull(item, "item");
                LayoutLoadFailBinding binding = holder.binding;
                ((AppCompatTextView) binding.second).setText(item.title);
                ((AppCompatTextView) binding.third).setText(item.body);
                break;
            }

            default: {
                SlideViewHolder holder = (SlideViewHolder) viewHolder;
                ItemAutoScrollModel item = (ItemAutoScrollModel) items.get(position);
                Intrinsics.checkNotNull(item, "item");
                MediaRouteSession binding = holder.binding;
                AppCompatImageView imageView = (AppCompatImageView) binding.second;
                int resId = item.getResId();
                TouchFeedbackUtil.setImage(imageView, resId);
                break;
            }

// --- onCreateViewHolder ---
            case 1: {
                Context context = (Context) this.context;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_onboard_review, parent, false);
                ConstraintLayout root = (ConstraintLayout) view;
                int id = R.id.txt_content;
                // id tracks the lookup in progress, so the exception below names the view that was
                // missing.
                AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.txt_name;
                    AppCompatTextView name = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (name != null) {
                        LayoutLoadFailBinding binding = new LayoutLoadFailBinding(root, content, name);
                        ViewGroup.LayoutParams params = root.getLayoutParams();
                        // Each review card is 88% of the screen width. Example: 1080 px gives 950
                        // px.
                        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.88f);
                        root.setLayoutParams(params);
                        ReviewViewHolder holder = new ReviewViewHolder(root);
                        holder.binding = binding;
                        return holder;
                    }
                }
                String resName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resName));
            }

            default: {
                Context context = (Context) this.context;
                View view = LayoutInflater.from(context).inflate(R.layout.layout_item_silde_scroll, parent, false);
                AppCompatImageView img = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img);
                if (img == null) {
                    // The slide layout has a single required child, so a missing image fails here
                    // during creation.
                    String resName = view.getResources().getResourceName(R.id.img);
                    throw new NullPointerException("Missing required view with ID: ".concat(resName));
                }
                FrameLayout root = (FrameLayout) view;
                MediaRouteSession binding = new MediaRouteSession(0, root, img);
                SlideViewHolder holder = new SlideViewHolder(root);
                holder.binding = binding;
                return holder;
            }
