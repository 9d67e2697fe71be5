/*
 * Registers the IFs bean as a MinIOFs built for the file-system name from IpuS3Util, which falls
 * back to "default" when no non-blank name is configured.
 */
package com.ai.ipu.dfs.s3.conf;

import com.ai.ipu.dfs.s3.IFs;
import com.ai.ipu.dfs.s3.minio.MinIOFs;
import com.ai.ipu.dfs.s3.util.IpuS3Util;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class IpuS3BeanConfiguration {
  @Autowired(required = false)
  IpuS3Util ipuS3Util;

  @Bean
  IFs iFs() throws Exception {
    return new MinIOFs(IpuS3Util.getDfsName());
  }

}
