/*
 * Answers GET /ping with a line of text containing the current time in milliseconds, so callers
 * can check that the service responds and that each reply is freshly built.
 */
package com.renvazo.accounts.web;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@SwaggerDefinition(info = @Info(title = "Notification Microservice", version = "v8.0", description = "Standard ping method used to check if microservice is responsing to requests."))
@Api(value = "PingController", tags = { "Ping" })
@RestController
@RequestMapping("/ping")
public class PingController {

	// The empty path maps the handler to /ping itself.
	@ApiOperation(value = "${AccountsApplication.ping.ApiOperation.value}", notes = "${AccountsApplication.ping.ApiOperation.notes}", response = String.class, nickname = "ping")
	@GetMapping("")
	public String ping(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
		// Each call reads the clock anew and keeps no state, so two pings never share a cached
		// answer.
		return String.format("Accounts is pinging : %s", System.currentTimeMillis());
	}
	
}
