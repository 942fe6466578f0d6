/*
 * Maps a JSON response whose servers object lists the addresses the client talks to. Gson fills
 * ServersConfig.servers from the servers key and the nested Servers fields from the keys named in
 * their annotations. No field has a default, so any key missing from the JSON leaves null.
 */
package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ServersConfig {

	@SerializedName("servers")
	private Servers servers;

	public Servers getServers() {
		return servers;
	}

	public void setServers(Servers servers) {
		this.servers = servers;
	}

	/**
	 * Only the nested holder is Serializable. Its fixed serialVersionUID keeps serialized copies
	 * loadable as long as its fields stay compatible.
	 */
	public static class Servers implements Serializable {

		private static final long serialVersionUID = -3799441807281249637L;

		/**
		 * Fields are package-private, so classes in this package can read them without the
		 * getters.
		 */
		@SerializedName("cloud_server")
		String cloudServer;

		@SerializedName("file_server")
		String fileServer;

		@SerializedName("ping_server")
		String ping_server;

		@SerializedName("stat_server")
		String stat_server;

		@SerializedName("web_server")
		String webServer;

		@SerializedName("domain")
		String domain;
		/**
		 * 可用的ip地址列表
		 */
		@SerializedName("available_ip_list")
		List<String> availableIpList;
		/**
		 * 环信地址
		 */
		@SerializedName("im_server")
		String hxim_server;

		/**
		 *发送消息的服务器地址
		 */
		@SerializedName("entrance_server")
		String send_msg_server;

		/**
		 * Returns null, not an empty list, when the JSON has no available_ip_list.
		 */
		public List<String> getAvailableIpList() {
			return availableIpList;
		}

		public String getCloudServer() {
			return cloudServer;
		}

		public String getDomain() {
			return domain;
		}

		public String getFileServer() {
			return fileServer;
		}

		/**
		 * Returns the value Gson read from the im_server key; likewise, send_msg_server comes from
		 * entrance_server, a key unlike its field name, so search by key when tracing where a
		 * value comes from.
		 */
		public String getHxim_server() {
			return hxim_server;
		}

		public String getPing_server() {
			return ping_server;
		}

		public String getSend_msg_server() {
			return send_msg_server;
		}

		public String getStat_server() {
			return stat_server;
		}

		public String getWebServer() {
			return webServer;
		}

		public void setAvailableIpList(List<String> availableIpList) {
			this.availableIpList = availableIpList;
		}

		public void setCloudServer(String cloudServer) {
			this.cloudServer = cloudServer;
		}

		public void setDomain(String domain) {
			this.domain = domain;
		}

		public void setFileServer(String fileServer) {
			this.fileServer = fileServer;
		}

		public void setHxim_server(String hxim_server) {
			this.hxim_server = hxim_server;
		}

		public void setPing_server(String ping_server) {
			this.ping_server = ping_server;
		}

		public void setSend_msg_server(String send_msg_server) {
			this.send_msg_server = send_msg_server;
		}

		public void setStat_server(String stat_server) {
			this.stat_server = stat_server;
		}

		public void setWebServer(String webServer) {
			this.webServer = webServer;
		}
	}
}
