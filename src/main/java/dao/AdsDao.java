package dao;

import java.util.List;

/**
 * Access to the AdsDisplayInfo rows of the cross-ads database (com.obrinex.ads.database
 * .AppDatabase); AdsDao_Impl implements it.
 */
public interface AdsDao {
    List<AdsDisplayInfo> getAll();

    void update(AdsDisplayInfo info);
}
