/*
 * Immutable value for one piece of a data item, with fields set only in the constructor. dataId is
 * the id of the data row it belongs to, and several parts may share one dataId.
 */
package com.pelsator.klyesd.Models;

/**
 * One row of the dataparts table, built by DataPartDB. The four text fields may be null.
 */
public class DataPart {
    private long id;
    private long dataId;
    private String header;
    private String subHeader;
    /**
     * A file name kept as text; nothing here opens or checks the file.
     */
    private String imagefile;
    private String content;

    public DataPart(long id,long dataId,String header,String subHeader,String imagefile,String content){
        this.id = id;
        this.dataId = dataId;
        this.header = header;
        this.subHeader = subHeader;
        this.imagefile = imagefile;
        this.content = content;
    }

    public long getId(){
        return id;
    }

    public long getDataId(){
        return dataId;
    }

    public String getHeader(){
        return header;
    }

    public String getSubHeader(){
        return subHeader;
    }

    public String getImagefile(){
        return imagefile;
    }

    public String getContent(){
        return content;
    }
}
