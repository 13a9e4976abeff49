/*
 * Public fields for a file id, request id and file URL.
 */
package org.calderel.teleri.feedback;

import org.calderel.teleri.core.annotation.NotProguard;

@NotProguard
public class GetResponseBeanData {

    public String file_id;
    public String req_id;
    public String file_url;

}
