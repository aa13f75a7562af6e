package app.core.data;

/**
 * The backend's URLs, built from one base URL: the system property melderia.backend, by default
 * the stand-in backend on this machine.
 */
public class ApiConfig {
    public final String baseUrl = System.getProperty("melderia.backend", "http://localhost:8080/");
    public final String userInfoUrl = baseUrl + "user_info";
    public final String bonusUrl = baseUrl + "bonus";
    public final String withdrawUrl = baseUrl + "withdraw";
    public final String paymentHistoryUrl = baseUrl + "payment_history";
    public final String statusUrl = baseUrl + "status";
    public final String pointsUrl = baseUrl + "points";
    public final String newsLinksUrl = baseUrl + "news_links";
    public final String news2LinksUrl = baseUrl + "news2_links";

    public final String adColonyAppId = "YOUR_ADCOLONY_APP_ID";
    public final String adColonyZoneId = "YOUR_ADCOLONY_ZONE_ID";
    public final String unityGameId = "YOUR_UNITY_GAME_ID";
    public final String bravoviaAssetKey = "YOUR_BRAVOVIA_ASSET_KEY";
    public final String fcmAppId = "YOUR_FCM_APP_ID";
}
