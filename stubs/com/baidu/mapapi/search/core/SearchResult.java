// Stand-in for the Baidu map SDK's SearchResult (com.baidu.mapapi is not served): error is NO_ERROR or RESULT_NOT_FOUND.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
