/*
 * Holds the SourceSpec in use, starting from DataSourceFactory4.DEFAULT_SOURCE. toString labels it
 * as direct data, a script, or a path for anything else.
 */
package unnamed;

public class DataSourceHolder {
    public SourceSpec dataSource = DataSourceFactory4.DEFAULT_SOURCE;

    public void setDataSource(SourceSpec dataSource){
        this.dataSource = dataSource;
    }

    public String toString(){
        if(dataSource.isDirect()){
            return "direct data : " + dataSource.source;
        }else if(dataSource.isScript()){
            return "script : " + dataSource.source;
        }

        return "path : " + dataSource.source;
    }

    public SourceSpec getSource(){
        return dataSource;
    }
}
