package com.obrinex.screenmirroring.casttotv.miracast.data.databse;

import androidx.lifecycle.LiveData;

import com.obrinex.screenmirroring.casttotv.miracast.data.model.IptvChannel;

import java.util.List;

/**
 * Access to the IPTV table; IptvDao_Impl holds the SQL.
 */
public interface IptvDao {

    /** Every saved playlist, re-queried whenever the IPTV table changes. */
    LiveData<List<IptvChannel>> getAll();

    List<IptvChannel> getAllList();

    long insert(IptvChannel channel);

    void update(IptvChannel channel);

    void delete(IptvChannel channel);
}
