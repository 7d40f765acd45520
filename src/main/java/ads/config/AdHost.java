package ads.config;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    void addADView(View view, String tag);

    Activity getActivity();
}
