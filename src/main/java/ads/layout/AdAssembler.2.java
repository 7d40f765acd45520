package ads.layout;

import ads.config.AdHost;

public interface AdAssembler {

    void setOnCloseListener(OnCloseListener listener);

    void getAdView();

    void getAssembler(AdHost adHost);

    void onClick();
}
