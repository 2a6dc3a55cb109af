/*
 * Boots the accounts Spring Boot service and publishes a Swagger 2 Docket that documents its REST
 * handlers. The package list in spring.additionalPackages.scan is used twice: as extra
 * component-scan bases next to com.renvazo, and, through getAdditionalPackagesPredicates, as extra
 * packages whose handlers appear in the docs. Spring calls api() once, when it creates the bean.
 * It reads globalParamProps to add per-operation parameters via globalQueryParams, ORs the package
 * predicates, drops the test-token path and attaches the fixed ApiInfo from apiInfo().
 */
package com.renvazo.accounts;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;
import com.renvazo.accounts.service.impl.CacheImpl;
import com.renvazo.accounts.util.RegexUtil;
import com.renvazo.core.configuration.SwaggerGlobalParameters;
import com.renvazo.core.model.SwaggerGlobalParameter;
import com.renvazo.core.yaml.YamlPropertySourceFactory;

import io.swagger.annotations.Api;
import io.swagger.annotations.Info;
import io.swagger.annotations.SwaggerDefinition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.PropertySource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.RequestHandler;
import springfox.documentation.builders.ParameterBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.schema.ModelRef;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Parameter;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

@EnableSwagger2
@EnableJpaRepositories(basePackages = { "com.renvazo.accounts.repository" })
@EntityScan(basePackages = { "com.renvazo.accounts.model.entity" })
@SpringBootApplication(scanBasePackages = {"com.renvazo,${spring.additionalPackages.scan}"})
@RestController
@RequestMapping
@SwaggerDefinition(info = @Info(title = "Accounts Microservice", 
version = "v8.0", 
description = "Accounts API returns the current timstamp"))
@Api(value="Accounts Application", tags="Accounts Application")
@PropertySource(value = "swagger-docs.yml", factory = YamlPropertySourceFactory.class)
public class AccountsApplication{

	@Autowired
	private CacheImpl cacheImpl;
	

	@Autowired
	private SwaggerGlobalParameters globalParamProps;

	// Static so that main can log before any Spring context exists.
	private static final Logger LOGGER = LoggerFactory.getLogger(AccountsApplication.class);

	@Value("${spring.additionalPackages.scan}")
	private String additionalPackages;

	/**
	 * Starting point of accounts microservice module
	 */
	public static void main(String[] args) {
		
		// %S upper-cases its argument, so the logged line reads "### Accounts Application STARTED
		// ###". It is written before SpringApplication.run, so it appears even when startup later
		// fails.
		String msg = String.format("### Accounts Application %S ###","Started");
		LOGGER.info(msg);
		SpringApplication.run(AccountsApplication.class, args);

	}

	@Bean
	public Docket api() {
		// Stays empty when global parameters are disabled, so globalOperationParameters receives
		// an empty list and no operation gets extra parameters.
		List<Parameter> parameterBuilders = new ArrayList<>();
		if(globalParamProps.isEnabled()){
			parameterBuilders.addAll(globalQueryParams());
		}

		//add packages to scan

		Predicate<RequestHandler> packagePredicates = RequestHandlerSelectors.basePackage("com.renvazo");
		// A null or empty property skips splitting, so only handlers under com.renvazo are
		// documented.
		if (additionalPackages != null && !additionalPackages.isEmpty()) {
			packagePredicates = getAdditionalPackagesPredicates(packagePredicates);
		}
		
		Set<String> contentType = new HashSet<>();
		contentType.add("application/json");
		// The paths filter hides any path whose whole text ends in /getTestTokens, e.g.
		// /accounts/getTestTokens. Every operation is declared to produce application/json, and
		// springfox's generic default response messages are switched off.
		return new Docket(DocumentationType.SWAGGER_2).select()
				.apis(packagePredicates)
				.paths(Predicates.not(PathSelectors.regex(".*\\/getTestTokens"))).build()
				.produces(contentType)
				.globalOperationParameters(parameterBuilders)
				.apiInfo(apiInfo())
				.useDefaultResponseMessages(false);
	}

	// Arguments are title, HTML description, version "8.8.0", then four nulls for terms of
	// service, contact, license and license URL, and no vendor extensions.
	private static ApiInfo apiInfo() {
		return new ApiInfo(
				"Account Services", 
				"Renvazo Commerce's Business to Business (\"B2B\") capabilities enables business' to serve its business customers on its commerce platform. The Renvazo Commerce Accounts microservice (\"Accounts\") powers this core B2B capability. Account automates B2B processes across enterprises, standards, and visibility for those processes.\r\n" + 
				"\r\n" + 
				"Accounts helps to integrate the B2B processes of Renvazo Commerce across seller and buyer. Account has functionality that allows the business' customers to manage their organizational commerce needs on the Commerce platform as well as offer users the capability to easily manage each individual business account. It assists the buyer organization with managing cost centers with budgets on restricted time duration. The seller organization manages the contract for the buyer account. The contract enables the sales catalog, price list, and payment method. If the payment method supports the use of a purchase order, then the contract should enrich the payment term.\r\n" + 
				"\r\n" + 
				"Accounts has the following features:\r\n" + 
				"\r\n" + 
				"<ul><li><b>Easy Account On-Boarding</b>: Renvazo B2B now offers the self on-boarding option to your business customers and robust approval functionality so that your team has full control of your accounts. Additionally, your team can on-board new business customers using Renvazo Admin console.</li>\r\n" + 
						"\r\n" + 
						"<li><b>Account Categorization by Account Type</b>: Segment your business customers for easy management. These segments can be custom types to suit your business needs for instance by industry or size of business like small, midsize, or large.</li>\r\n" + 
						"\r\n" + 
						"<li><b>Account Contract Management</b>: Manage contracts for each account and use the Accounts microservice to track credit limit, payment types allowed like credit cards and purchase orders, and credit limits.</li>\r\n" + 
						"\r\n" + 
						"<li><b>Account Based Catalog and Pricing</b>: Each of your customers can now get their own custom catalog and pricing on the Renvazo B2B commerce platform.</li>\r\n" + 
						"\r\n" + 
						"<li><b>Account Management by Account Representatives</b>: Accounts lets your account managers and representatives manage individual accounts from within the Renvazo B2B commerce platform.</li>\r\n" + 
						"\r\n" + 
						"<li><b>Buyer Cost center and Team Management</b>: Renvazo B2B commerce platform lets your business customers manage their cost centers and teams, set budgets, manage order approval, etc. on-platform.</li></ul>",
						"8.8.0", null, null, null, null,
						Collections.emptyList());
	}

	// Maps each configured SwaggerGlobalParameter one-to-one into a springfox Parameter. Each one
	// carries the parameter's name, its description, its data type wrapped in a ModelRef, its
	// parameter type and its required flag. Returns an empty list when the properties object is
	// null or has no parameters.
	private List<Parameter> globalQueryParams() {
		List<Parameter> parameterBuilders = new ArrayList<>();
		Iterator<SwaggerGlobalParameter> iterator = null;
		SwaggerGlobalParameter globalParameter = null;
		if(globalParamProps!=null && !globalParamProps.getParameters().isEmpty()){
			iterator = globalParamProps.getParameters().iterator();
			while(iterator.hasNext()){
				globalParameter =  iterator.next();
				parameterBuilders.add(new ParameterBuilder().name(globalParameter.getParameterName())
						.description(globalParameter.getDescription())
						.modelRef(new ModelRef(globalParameter.getDataType()))
						.parameterType(globalParameter.getParameterType()).required(globalParameter.isRequired()).build());
			}
		}
		return parameterBuilders;
	}
	// For "com.a,com.b" the result is basePackage("com.renvazo") OR basePackage("com.a") OR
	// basePackage("com.b"), each OR wrapping the previous predicate, so a handler in any listed
	// package is documented. If the split yields null or an empty list, the input predicate is
	// returned unchanged.
	private Predicate<RequestHandler> getAdditionalPackagesPredicates(Predicate<RequestHandler> packagePredicates) {
		List<String> additionalPackagesList = RegexUtil.splitCommaSeparatedString(additionalPackages);
		if (additionalPackagesList != null && !additionalPackagesList.isEmpty()) {
			for(String additionalPackage : additionalPackagesList) {
				packagePredicates = Predicates.or(packagePredicates,RequestHandlerSelectors.basePackage(additionalPackage));
			}
		}
		return packagePredicates;
	}
}
