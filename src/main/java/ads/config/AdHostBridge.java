package ads.config;

public interface AdHostBridge extends AdHost {
}
