/*
 * Reads the dfs elements of two classpath XML files into one map from DFS name to DfsEntity, built
 * on the first call to getDFSMap and kept for later calls. A file that is not on the classpath is
 * skipped. Because the second file is read after the first, a name present in both keeps the
 * second file's values. An element with a blank name is stored under "default".
 */
package com.ai.ipu.dfs.s3.conf;

import com.ai.ipu.dfs.s3.entity.DfsEntity;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.helper.StringUtil;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Parser;

/**
 * The dfs entries of ipu-s3.xml and ipu-spring-s3.xml, read once.
 */
public class IpuDfsConfig {
    private static Map<String, DfsEntity> dfsMap;

    /**
     * Synchronized, so two threads making the first call cannot both parse the files. The map is
     * filled locally and assigned only after both files are read, so a parse error leaves dfsMap
     * null and the next call tries again. Callers get the live cached map, so any change they make
     * is seen by later lookups.
     */
    public static synchronized Map<String, DfsEntity> getDFSMap() throws Exception {
        if (dfsMap == null) {
            Map<String, DfsEntity> map = new HashMap<>();
            for (String file : new String[] {"/ipu-s3.xml", "/ipu-spring-s3.xml"}) {
                try (InputStream in = IpuDfsConfig.class.getResourceAsStream(file)) {
                    if (in == null) {
                        continue;
                    }
                    // An absent attribute reads as an empty string, so a missing insecure gives
                    // false.
                    for (Element dfs : Jsoup.parse(in, "UTF-8", "", Parser.xmlParser()).select("dfs")) {
                        DfsEntity entity = new DfsEntity();
                        entity.setDfsUrl(dfs.attr("dfsUrl"));
                        entity.setAccessKey(dfs.attr("accessKey"));
                        entity.setSecretKey(dfs.attr("secretKey"));
                        entity.setRegionName(dfs.attr("regionName"));
                        entity.setDeleteToken(dfs.attr("deleteToken"));
                        entity.setInsecure(Boolean.parseBoolean(dfs.attr("insecure")));
                        map.put(getFixedDfsName(dfs.attr("name")), entity);
                    }
                }
            }
            dfsMap = map;
        }
        return dfsMap;
    }

    public static String getFixedDfsName(String dfsName) {
        return StringUtil.isBlank(dfsName) ? "default" : dfsName;
    }
}
