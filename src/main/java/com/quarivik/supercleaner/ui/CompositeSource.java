/*
 * Routes each source operation to the primary provider when one exists and the key reports
 * isPrimary(), and to the secondary provider otherwise; with no primary provider, every key goes
 * to the secondary one. query answers three query constants directly and sends every other query
 * to the query's own queryFrom.
 */
package com.quarivik.supercleaner.ui;

public class CompositeSource extends AccessorBase {
    public final PrimaryDataProvider primarySource;
    public final SecondaryDataProvider secondarySource;
    public final SourceSelector sourceSelector;
    public final CacheStrategy cacheStrategy;

    public CompositeSource(PrimaryDataProvider primarySource,
                    SecondaryDataProvider secondarySource,
                    SourceSelector sourceSelector,
                    CacheStrategy cacheStrategy) {
        this.primarySource = primarySource;
        this.secondarySource = secondarySource;
        this.sourceSelector = sourceSelector;
        this.cacheStrategy = cacheStrategy;
    }

    @Override
    public DataResult openSource(SourceKey itr) {
        if (primarySource != null && itr.isPrimary()) {
            return primarySource.openSource(itr);
        }
        return secondarySource.openSource(itr);
    }

    @Override
    public long sourceLength(SourceKey itr) {
        return (primarySource != null && itr.isPrimary() ? primarySource : secondarySource).sourceLength(itr);
    }

    @Override
    public boolean sourceFlag(SourceKey itr) {
        if (primarySource != null && itr.isPrimary()) {
            return primarySource.sourceFlag(itr);
        }
        return secondarySource.sourceFlag(itr);
    }

    @Override
    public <R> R query(Query<R> query) {
        // ZONE and CHRONO are answered from the injected selector and strategy without touching
        // any provider.
        if (query == Queries.ZONE) {
            return (R) sourceSelector;
        }
        if (query == Queries.CHRONO) {
            return (R) cacheStrategy;
        }
        // PRECISION is always answered by the secondary provider, whatever the key.
        if (query == Queries.PRECISION) {
            return secondarySource.query(query);
        }
        return query.queryFrom(this);
    }
}
