package app.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding of res/layout/fragment_tutorial_connect_2.xml (the Wi-Fi step of the connect
 * tutorial). WifiTutorialBinding fills the views and sets the tutorial image.
 */
public abstract class WifiTutorialBindingBase extends ViewDataBinding {
    public final AppCompatImageView tutorialImage;
    public final ConstraintLayout layoutFaq;
    public final Group layoutWifiTutorial;
    public final AppCompatTextView step21;
    public final AppCompatTextView txtStep1;

    public WifiTutorialBindingBase(DataBindingComponent dataBindingComponent, View view, AppCompatImageView tutorialImage, ConstraintLayout layoutFaq, Group layoutWifiTutorial, AppCompatTextView step21, AppCompatTextView txtStep1) {
        super(dataBindingComponent, view, 0);
        this.tutorialImage = tutorialImage;
        this.layoutFaq = layoutFaq;
        this.layoutWifiTutorial = layoutWifiTutorial;
        this.step21 = step21;
        this.txtStep1 = txtStep1;
    }
}
