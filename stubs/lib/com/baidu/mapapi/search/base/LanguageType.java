// Stand-in for the Baidu map SDK's LanguageType: the language of search results.
package com.baidu.mapapi.search.base;

public enum LanguageType {
    LanguageTypeChinese,
    LanguageTypeEnglish
}
