// Stand-in for Alibaba Security Guard SDK (not served by any registry): package integrity check; 0 means no risk found.
package com.alibaba.wireless.security.open.pkgvaliditycheck;

import com.alibaba.wireless.security.open.SecException;

public interface IPkgValidityCheckComponent {
    int checkEnvAndFiles(String... fileNames) throws SecException;
}
