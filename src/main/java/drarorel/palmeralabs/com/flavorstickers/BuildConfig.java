package drarorel.palmeralabs.com.flavorstickers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.palmeralabs.suit_up";
  public static final String BUILD_TYPE = "app_suit_up_release";
  public static final String FLAVOR = "app_suit_up";
  public static final int VERSION_CODE = 44;
  public static final String VERSION_NAME = "19.3";
  public static final String admob_app_id = "ca-app-pub-0000000000000000~0000000000";
  public static final String in_app_no_ads_sku = "no_ads";
  public static final boolean mostrar_anuncios = true;
  public static final String pk_r_p = "BAQADIwaHGz1/kUCseVJS1w5SsCkVpAlMerAj4dGkYntYGcoMAYmSbwlVqXS/xT66I7b1wilKGzOV2XpJpUMxtLxSa1HnuTGKfYx/+OGTI8k3cVZpU2Q5LNLErFmT0VIEzyu8VB4O2SQ0vJ1NdrVCYYFG51EnCUaWSu3ahDpwh220DNBDx3VFIRtM/gBtK/zjTt/z+dPQBZYCtILE5FnVPHyvHCdA5x+/HgWy04xtuMFJD57GNNZU34Ym+k6YyHL1xAhEh85cvLtsoL1+DDLQ/ebv6N2d9K7vhih8/VWpObORODoQpfEOtqerv1eK+yyoTD5S+/54PI/3ytUUJJJaVrYFkBTlI3cgHjAEQACKgCBIIMA8QACOAAFEQAB0w9GikhqkgBNAjIBIIM";
}
