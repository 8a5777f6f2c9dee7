// Stand-in for the LitePal library (org.litepal), not served by the registry: the query built by
// DataSupport.where / DataSupport.limit.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {
    String where;
    String[] whereArgs;
    String limit;

    /**
     * The matching rows, oldest first, each read into a new instance of the model class.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, where, whereArgs, limit);
    }
}
